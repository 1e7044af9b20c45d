/*
 * Shows a message about access to a resource, built from a ResourcePermissionError, as an
 * AlertDialog whose content is filled in only once it is shown. A popup in the error takes
 * priority: its title, its HTML message and its list of buttons, each keyed by an action, decide
 * which checkbox rows appear and what the positive and negative buttons say and do. With no popup,
 * a payment text is shown with a single dismiss button. The static factories set the host
 * activity, the error and an optional GetDialogButton listener, and the user's choices reach that
 * listener or a stored preference.
 */
package com.ixvobex.studyedge.view.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.model.studyedge.model.video.ResourcePermissionError;
import com.ixvobex.studyedge.util.StringUtility;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.fragment.BaseFragment;

public class MessagePermissionDialog extends DialogFragment {

    /**
     * Callbacks for the popup's "continue", "login" and "buynow" actions.
     */
    public interface GetDialogButton {
        void onPositiveButton();
        void onLoginClicked();
        void onPurchaseClick();
    }

    private DrawerActivity activity;
    private ResourcePermissionError errors;
    private GetDialogButton listener;
    /**
     * Mirrors the "remember" checkbox and is read when the "continue" button is clicked.
     */
    private boolean isRemembered = false;
    /**
     * The inflated custom layout, kept so createCustomMessage can find the confirm and remember
     * rows.
     */
    private View rootView;

    /**
     * Fields are assigned directly rather than through a Bundle, so they exist only on this
     * instance.
     */
    public static MessagePermissionDialog newInstance(DrawerActivity activity, final ResourcePermissionError errors, final GetDialogButton listener) {
        MessagePermissionDialog dialogFragment = new MessagePermissionDialog();
        dialogFragment.activity = activity;
        dialogFragment.errors = errors;
        dialogFragment.listener = listener;
        return dialogFragment;
    }
    /**
     * With no listener, the "login" and "buynow" buttons do nothing when clicked, because their
     * handlers act only when a listener is set.
     */
    public static MessagePermissionDialog newInstance(DrawerActivity activity, final ResourcePermissionError errors) {
        MessagePermissionDialog dialogFragment = new MessagePermissionDialog();
        dialogFragment.activity = activity;
        dialogFragment.errors = errors;
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, a restored process), it lacks what the factory set: it
        // is not shown again.
        if (errors == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_permission, null, false);
        // The placeholder title and message make the AlertDialog build its title and message
        // views, so the later setTitle and setMessage calls have somewhere to show. Both buttons
        // are created with null listeners so getButton can return them after the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(rootView)
                .setCancelable(true)
                .setTitle("Message")
                .setMessage("Message")
                .setPositiveButton(R.string.text_ok, null)
                .setNegativeButton(R.string.text_cancel, null)
                .create();

        // Back cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // getButton returns the buttons only once the dialog is shown, so all customizing happens
        // here. If the error has neither a popup nor a payment, the placeholder texts and the
        // default OK and Cancel buttons remain.
        dialog.setOnShowListener(dialogInterface -> {

            if (errors.getPopup() != null) {
                createCustomMessage(dialog, errors.getPopup());
            } else if (errors.getPayment() != null) {
                createErrorMessage(dialog, errors.getPayment());
            }
        });


        return dialog;
    }


    private void createErrorMessage(final AlertDialog dialog, final String payment) {
        // In payment mode the relabelled negative button is the only action.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        dialog.setTitle(R.string.msg_sorry);
        dialog.setMessage(payment);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setText(R.string.text_got_it);
        // Setting the button's own click listener replaces AlertDialog's automatic dismiss, so
        // each replaced handler has to dismiss the dialog itself.
        negativeButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    private void createCustomMessage(final AlertDialog dialog, ResourcePermissionError.Popup popup) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Reads from errors.getPopup() rather than the popup argument; a missing title gives an
        // empty one.
        dialog.setTitle(StringUtility.isNullOrEmpty(errors.getPopup().getTitle())?"":errors.getPopup().getTitle());

        if (!StringUtility.isNullOrEmpty(errors.getPopup().getMessage())) {
            addMessageText(errors.getPopup().getMessage(), dialog);
        }

        // With at most one button entry the positive button is hidden. For example, a list of just
        // "close" leaves only the negative button, while "confirm" plus "continue" keeps the
        // positive one.
        if (errors.getPopup().getButton().size() <= 1) {
            positiveButton.setVisibility(View.GONE);
        }


        // Entries are applied in list order and unknown actions are skipped; a later entry for the
        // same button replaces an earlier label and handler.
        for (ResourcePermissionError.Button button : errors.getPopup().getButton()) {
            switch (button.getAction()) {
                case "confirm":{
                    LinearLayout linearLayout = rootView.findViewById(R.id.content_confirm);
                    CheckedTextView checkedTextView = rootView.findViewById(R.id.cbtxtv_confirm);
                    CheckBox check = rootView.findViewById(R.id.rb_confirm);
                    linearLayout.setVisibility(View.VISIBLE);

                    if (positiveButton != null) {
                        // The positive button stays disabled until the confirm box is ticked, and
                        // unticking it disables the button again.
                        positiveButton.setEnabled(false);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The label is HTML: compact mode is used from API 24 on and the older
                        // single-argument form before that. LinkMovementMethod and Linkify make
                        // links in it clickable.
                        checkedTextView.setText(Html.fromHtml(button.getLabel(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        checkedTextView.setText(Html.fromHtml(button.getLabel()));
                    }

                    checkedTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    Linkify.addLinks(checkedTextView, Linkify.WEB_URLS);
                    check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        positiveButton.setEnabled(isChecked);
                    });

                    break;
                }
                case "continue":{
                    positiveButton.setText(button.getLabel());
                    // Notifies the listener if there is one, stores remember_token as true when
                    // the remember box is ticked, then dismisses.
                    positiveButton.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onPositiveButton();
                        }
                        if (isRemembered) {
                            PreferencesManager.getInstance().putBoolean("remember_token", true);
                        }
                        dialog.dismiss();
                    });
                    break;
                }
                case "buynow": {
                    if (positiveButton != null) {
                        positiveButton.setText(button.getLabel());
                        positiveButton.setOnClickListener(view -> {
                            // With no listener, the click neither calls back nor dismisses.
                            if (listener != null) {
                                listener.onPurchaseClick();
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                }
                case "login": {
                    if (positiveButton != null) {
                        positiveButton.setText(button.getLabel());
                        positiveButton.setOnClickListener(view -> {
                            if (listener != null) {
                                listener.onLoginClicked();
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                }
                case "remember": {
                    LinearLayout linearLayout = rootView.findViewById(R.id.content_remember);
                    CheckedTextView checkedTextView = rootView.findViewById(R.id.cbtxtv_remember);
                    CheckBox check = rootView.findViewById(R.id.rb_remember);
                    linearLayout.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        checkedTextView.setText(Html.fromHtml(button.getLabel(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        checkedTextView.setText(Html.fromHtml(button.getLabel()));
                    }

                    checkedTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    Linkify.addLinks(checkedTextView, Linkify.WEB_URLS);
                    check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Only records the choice; it is saved when "continue" is clicked.
                        isRemembered = isChecked;
                    });

                    break;
                }
                case "close":{
                    // Relabels the negative button, which only dismisses.
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setText(button.getLabel());

                    negativeButton.setOnClickListener(view -> {
                        dialog.dismiss();
                    });
                    break;
                }
            }
        }

    }

    private void addMessageText(final String message, final AlertDialog dialog) {
        // The message passes through BaseFragment.replaceHtmlChars before being parsed as HTML,
        // with the same API-level split as the checkbox labels.
        String html = BaseFragment.replaceHtmlChars(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.setMessage(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            dialog.setMessage(Html.fromHtml(html));
        }
    }
}
