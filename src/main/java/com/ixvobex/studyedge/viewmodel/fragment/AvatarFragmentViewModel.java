/*
 * Runs the avatar dialog's data and network work while the dialog draws. setAvatarFragment must be
 * called before anything else, since every path reports back through mAvatarFragment. Avatars load
 * into mAvatarList. A row choice, or an uploaded camera or gallery picture, becomes
 * mAvatarSelectedImage. The select button stores that url as the profile picture. Both backend
 * calls pass their answers through isAnswered and report errors through the dialog's alert.
 */
package com.ixvobex.studyedge.viewmodel.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.lifecycle.ViewModel;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.AvatarService;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.avatar.Avatar;
import com.ixvobex.studyedge.util.DialogAlertUtil;
import com.ixvobex.studyedge.view.dialog.AvatarDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handler of the avatar dialog (dialog_fragment_avatar). Scoped to the host activity, it keeps the
 * avatars loaded from the backend and the picture chosen or uploaded, and drives the dialog.
 */
public class AvatarFragmentViewModel extends ViewModel {

    private AvatarDialogFragment mAvatarFragment;
    private List<Avatar> mAvatarList;
    /**
     * The url of the chosen picture; null until a row is chosen or an upload succeeds, and
     * onSelectClick then keeps nothing.
     */
    private String mAvatarSelectedImage;

    public void setAvatarFragment(AvatarDialogFragment avatarFragment) {
        mAvatarFragment = avatarFragment;
    }

    public List<Avatar> getAvatarList() {
        return mAvatarList;
    }

    public String getAvatarSelectedImage() {
        return mAvatarSelectedImage;
    }

    public void loadAvatars(final Context context) {
        // The list is stored before the dialog is told, so showAvatars can read it through
        // getAvatarList.
        RetrofitManager.createService(AvatarService.class, context).getAvatars().enqueue(new Callback<Basic<List<Avatar>>>() {
            @Override
            public void onResponse(Call<Basic<List<Avatar>>> call, Response<Basic<List<Avatar>>> response) {
                if (isAnswered(context, response)) {
                    mAvatarList = response.body().getData();
                    mAvatarFragment.showAvatars();
                }
            }

            @Override
            public void onFailure(Call<Basic<List<Avatar>>> call, Throwable t) {
                showError(context, context.getString(R.string.text_netword_failure));
            }
        });
    }

    public void showNoConnectionDialog(Context context) {
        DialogAlertUtil.show(DialogAlertUtil.create(context.getString(R.string.title_heads_up),
                context.getString(R.string.text_no_connection), context).setNegativeButton(R.string.text_ok, null));
    }

    /**
     * The camera's answer carries a thumbnail bitmap in the extra "data".
     */
    public void handleTakePhotoResult(Context context, Intent data) {
        // A missing intent, missing extras or missing bitmap all end quietly with no upload.
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (photo != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bitmap is sent as JPEG at quality 90.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            uploadPicture(context, out.toByteArray());
        }
    }

    /**
     * The picker's answer carries the chosen picture's Uri.
     */
    public void handleChosenPhotoResult(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        // A null stream from the resolver makes the first read throw NullPointerException, which
        // is caught below together with read errors.
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop copies in 8192-byte chunks and ends when read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            uploadPicture(context, out.toByteArray());
        } catch (IOException | NullPointerException e) {
            Crashlytics.logException(e);
            showError(context, context.getString(R.string.text_unknown_error));
        }
    }

    /**
     * A row of the avatar list was chosen: it becomes the selected picture.
     */
    public void onAvatarSelected(Avatar avatar) {
        // The selection only changes locally; nothing is stored until onSelectClick.
        mAvatarSelectedImage = avatar.getUrl();
        mAvatarFragment.updateAvatarViewer();
        mAvatarFragment.updateAdapter();
    }

    /**
     * The select button keeps the selected picture as the profile picture and closes the dialog.
     */
    public void onSelectClick() {
        if (mAvatarSelectedImage != null) {
            // The url is stored under "profilePic" before the dialog refreshes the picture it
            // reads from there.
            PreferencesManager.getInstance().putString("profilePic", mAvatarSelectedImage);
            mAvatarFragment.refreshProfilePicture();
        }
        // The dialog closes even when nothing was chosen.
        mAvatarFragment.hideDialog();
    }

    public void onCancelClick() {
        mAvatarFragment.hideDialog();
    }

    private void uploadPicture(final Context context, byte[] picture) {
        // Loading is shown and buttons are disabled until either callback calls uploadEnded, so no
        // second upload can start from the dialog meanwhile.
        mAvatarFragment.showToolbarLoading(true);
        mAvatarFragment.toggleButtonsEnable(false);
        RetrofitManager.createService(AvatarService.class, context)
                .uploadPicture(Base64.encodeToString(picture, Base64.NO_WRAP))
                .enqueue(new Callback<Basic<Avatar>>() {
                    @Override
                    public void onResponse(Call<Basic<Avatar>> call, Response<Basic<Avatar>> response) {
                        // The dialog is re-enabled before any error alert, on success and failure
                        // alike.
                        uploadEnded();
                        if (isAnswered(context, response)) {
                            // The uploaded picture becomes the selection but is stored only when
                            // the user presses select.
                            mAvatarSelectedImage = response.body().getData().getUrl();
                            mAvatarFragment.updateAvatarViewer();
                        }
                    }

                    @Override
                    public void onFailure(Call<Basic<Avatar>> call, Throwable t) {
                        uploadEnded();
                        showError(context, context.getString(R.string.text_netword_failure));
                    }
                });
    }

    private void uploadEnded() {
        mAvatarFragment.showToolbarLoading(false);
        mAvatarFragment.toggleButtonsEnable(true);
    }

    /**
     * True for an answer with data; otherwise shows its error (or the status's) and returns false.
     */
    private boolean isAnswered(Context context, Response<? extends Basic<?>> response) {
        Basic<?> body = response.body();
        // An answer is used only when it has a 2xx status, a body, no errors map and data. For
        // example, a 200 with null data is refused.
        if (response.isSuccessful() && body != null && body.getErrors() == null && body.getData() != null) {
            return true;
        }
        // The first error message wins. Without one the status decides: 404 shows not found, 500
        // shows server broken, and anything else, such as a 200 without data, shows an unknown
        // error.
        showError(context, body != null && body.getErrors() != null && !body.getErrors().isEmpty()
                ? body.getErrors().values().iterator().next()
                : context.getString(response.code() == 404 ? R.string.text_not_found
                : response.code() == 500 ? R.string.text_server_broken : R.string.text_unknown_error));
        return false;
    }

    private void showError(Context context, String message) {
        mAvatarFragment.showAlert(context.getString(R.string.title_heads_up), message, context.getString(R.string.text_ok));
    }
}
