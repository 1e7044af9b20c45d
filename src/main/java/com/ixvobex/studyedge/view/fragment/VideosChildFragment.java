/*
 * Lists a folder's children and opens what the user taps. A fragment-scoped view model loads the
 * children once and publishes them through LiveData. Each publication sets the main title and
 * replaces the adapter, whose rows call the public click handlers. In the SE app, documents and
 * videos go through VideosRequestServices, and the answers come back in the GetSEResource
 * callbacks on this fragment. A denied video shows MessagePermissionDialog, and its buttons reach
 * back here through mLockedVideoId, which the permission answer must set first.
 */
package com.ixvobex.studyedge.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.model.studyedge.model.video.Basic;
import com.ixvobex.studyedge.model.studyedge.model.video.Document;
import com.ixvobex.studyedge.model.studyedge.model.video.GetResourcePermissionResponse;
import com.ixvobex.studyedge.model.studyedge.model.video.GetVideoResponse;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.stub.billing.BillingStandIn;
import com.ixvobex.studyedge.view.activity.BaseActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.activity.WebViewActivity;
import com.ixvobex.studyedge.view.adapter.VideosChildAdapter;
import com.ixvobex.studyedge.view.dialog.MessagePermissionDialog;
import com.ixvobex.studyedge.viewmodel.fragment.VideosChildFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos and resources of a folder. Its rows (list_item_video_child) call the handlers
 * below with the row's child; a null child does nothing. A row opens by its type: a sub-folder in
 * the main container (back returns), a document in WebViewActivity, a video in VideoActivity; in
 * the SE app a video first asks the backend's permission and else shows its message. The subject's
 * name, the name of its top folder unless given, is the main screen's title.
 */
public class VideosChildFragment extends BaseFragment implements VideosRequestServices.GetSEResource,
        MessagePermissionDialog.GetDialogButton {

    private static final String KEY_FOLDER_ID = "folder_id";
    private static final String KEY_SUBJECT_NAME = "subject_name";

    private VideosChildFragmentViewModel mViewModel;
    private VideosChildAdapter mAdapter;
    /** The video whose permission message is shown. */
    private int mLockedVideoId;

    /**
     * Sub-folders are built with this too, so a null subject name only happens for a top folder.
     */
    public static VideosChildFragment newInstance(int folderId, String subjectName) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_FOLDER_ID, folderId);
        arguments.putString(KEY_SUBJECT_NAME, subjectName);
        VideosChildFragment fragment = new VideosChildFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_videos, container, false);
        final RecyclerView list = (RecyclerView) binding.getRoot();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view model outlives view recreation, so the children already loaded are reused
        // rather than fetched again.
        mViewModel = ViewModelProviders.of(this).get(VideosChildFragmentViewModel.class);
        // Every publication builds a new adapter with the full list, so the rows always show the
        // latest load.
        mViewModel.getChildren().observe(getViewLifecycleOwner(), children -> {
            // The name is written back into the arguments, so sub-folders opened from here and
            // downloads reuse the top folder's name.
            if (getArguments().getString(KEY_SUBJECT_NAME) == null) {
                getArguments().putString(KEY_SUBJECT_NAME, mViewModel.getFolderName());
            }
            ((TextView) getActivity().findViewById(R.id.txtv_title)).setText(getArguments().getString(KEY_SUBJECT_NAME));
            mAdapter = new VideosChildAdapter(getContext(), mViewModel, this, children);
            list.setAdapter(mAdapter);
        });
        // The view model is asked to load only when nothing has been published yet, for example on
        // the first view and not after rotation.
        if (mViewModel.getChildren().getValue() == null) {
            mViewModel.loadChildren(getContext(), getFolderId(), isSe());
        }
        return list;
    }

    private int getFolderId() {
        return getArguments().getInt(KEY_FOLDER_ID);
    }

    private boolean isSe() {
        return ((BaseActivity) getActivity()).isSe();
    }

    public void onItemClicked(Child child) {
        if (child == null) {
            return;
        }
        // Any type other than folder or document is treated as a video.
        if (child.getResourceTypeId() == Child.TYPE_FOLDER) {
            // The sub-folder replaces this fragment in the main container and is put on the back
            // stack, so back returns to this folder.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_main_container, newInstance(child.getId(), getArguments().getString(KEY_SUBJECT_NAME)))
                    .addToBackStack(null)
                    .commit();
        } else if (child.getResourceTypeId() == Child.TYPE_DOCUMENT) {
            if (isSe()) {
                VideosRequestServices.getInstance().getSEDocument(getActivity(), this, child.getId());
            } else {
                openDocument(getActivity(), child.getId(), child.getPdfUrl());
            }
        } else if (isSe()) {
            // In the SE app a video is never played directly; it waits for the permission answer
            // below.
            VideosRequestServices.getInstance().getSEResourcePermissions(getActivity(), this, child.getId());
        } else {
            mViewModel.playVideo(getActivity(), child, getFolderId());
        }
    }

    @Override
    public void onGetSEResourcePermissionSuccess(Context context, Basic<GetResourcePermissionResponse> permission) {
        // Without data the backend's errors are shown. With permission the source is requested.
        // With a refusal that carries a message the dialog opens. A refusal without a message does
        // nothing.
        GetResourcePermissionResponse answer = permission.getData();
        if (answer == null) {
            VideosChildFragmentViewModel.showError(context, permission.getErrors());
        } else if (answer.isPermission()) {
            VideosRequestServices.getInstance().getSEVideo(context, this, answer.getVideoId());
        } else if (answer.getError() != null) {
            // Kept so the dialog's continue and buy buttons act on this video after the dialog
            // returns.
            mLockedVideoId = answer.getVideoId();
            // The cast needs the callback context to be a DrawerActivity.
            DrawerActivity activity = (DrawerActivity) context;
            MessagePermissionDialog.newInstance(activity, answer.getError(), this)
                    .show(activity.getSupportFragmentManager(), "permission");
        }
    }

    /**
     * The video's source: it plays, and the toolbar's tokens are asked again, since the backend
     * spends one when the user unlocked the video.
     */
    @Override
    public void onGetSESingleVideoSuccess(Context context, Basic<GetVideoResponse> video) {
        GetVideoResponse answer = video.getData();
        if (answer == null) {
            VideosChildFragmentViewModel.showError(context, video.getErrors());
            return;
        }
        // Plays under the backend's name and id, along with its resume point and subtitles.
        mViewModel.play(context, answer.getName(), answer.getSource(), answer.getId(), answer.getTimeStamp(), answer.getSubtitles());
        ((DrawerActivity) context).loadTokens();
    }

    @Override
    public void onGetSEDocumentSuccess(Context context, Basic<Document> document) {
        if (document.getData() == null) {
            VideosChildFragmentViewModel.showError(context, document.getErrors());
        } else {
            openDocument(context, document.getData().getId(), document.getData().getUrl());
        }
    }

    /**
     * This fragment only implements the interface for the permission, video and document answers.
     */
    @Override
    public void onGetSEAnnouncementSuccess(Context context, Basic<GetResourcePermissionResponse> announcement) {
        // Folder rows hold no announcements.
    }

    /**
     * "continue": the video is asked for again; the backend unlocks it with one of the user's
     * tokens.
     */
    @Override
    public void onPositiveButton() {
        // The id comes from the last permission refusal, so the dialog must have been opened by
        // onGetSEResourcePermissionSuccess.
        VideosRequestServices.getInstance().getSEVideo(getActivity(), this, mLockedVideoId);
    }

    @Override
    public void onLoginClicked() {
        mViewModel.logOut(getActivity());
    }

    /**
     * "buynow": the store is asked to buy the video; once paid the backend's permission is asked
     * again, and it alone unlocks the video.
     */
    @Override
    public void onPurchaseClick() {
        // The product id is the video's id with a prefix, for example video 42 is bought as
        // "video_42".
        if (BillingStandIn.purchase("video_" + mLockedVideoId)) {
            // The permission request runs the same path as a tap, so a paid video then goes on to
            // getSEVideo.
            VideosRequestServices.getInstance().getSEResourcePermissions(getActivity(), this, mLockedVideoId);
        } else {
            Toast.makeText(getActivity(), R.string.msg_purchase_not_paid, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by both app variants, so every opened document is recorded with the backend, not only
     * in the SE app.
     */
    private void openDocument(Context context, int documentId, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("key_url", url));
        VideosRequestServices.getInstance().recordDocument(documentId, context);
    }

    public void onPdfClick(Child child) {
        if (child != null) {
            openInWebView(child.getPdfUrl());
        }
    }

    public void onDesmosLinkClicked(Child child) {
        if (child != null) {
            openInWebView(child.getDesmosLink());
        }
    }

    public void onTYClicked(Child child) {
        if (child != null) {
            openInWebView(mViewModel.getTestYourselfUrl(child));
        }
    }

    /**
     * Offers what the row has besides the video: its PDF, its Desmos link, its test-yourself.
     */
    public void onOpenVideoOptionsClick(final Child child) {
        if (child == null) {
            return;
        }
        final List<String> options = new ArrayList<>();
        // A blank PDF url, such as only spaces, gets no option, while any non-null Desmos link
        // does.
        if (child.getPdfUrl() != null && !child.getPdfUrl().trim().isEmpty()) {
            options.add(getString(R.string.option_open_pdf));
        }
        if (child.getDesmosLink() != null) {
            options.add(getString(R.string.option_desmos));
        }
        if (child.getIsSatTestYourself() != null && child.getIsSatTestYourself() > 0) {
            options.add(getString(R.string.option_test_yourself));
        }
        // With no options the dialog shows only the title and the cancel button.
        new AlertDialog.Builder(getActivity())
                .setTitle(child.getDisplayName())
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    // The tapped label is matched against the same strings used to build the list,
                    // and anything else means the test-yourself option.
                    String option = options.get(which);
                    if (option.equals(getString(R.string.option_open_pdf))) {
                        onPdfClick(child);
                    } else if (option.equals(getString(R.string.option_desmos))) {
                        onDesmosLinkClicked(child);
                    } else {
                        onTYClicked(child);
                    }
                })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    public void onDownloadClicked(Child child) {
        if (child != null) {
            // The index is the child's position in the adapter's list, or -1 when the list does
            // not hold it.
            mViewModel.download(getContext(), child, getFolderId(), getArguments().getString(KEY_SUBJECT_NAME),
                    mAdapter.getChildren().indexOf(child));
        }
    }

    /**
     * Stops the running download (DownloadService's StopDownloadReceiver).
     */
    public void onCancelClicked(Child child) {
        if (child != null) {
            // The broadcast names no child, so the row only decides whether it is sent at all.
            getContext().sendBroadcast(new Intent(DownloadService.StopDownloadReceiver.BROADCAST_TAG));
        }
    }

    /**
     * Shows the page in the app's own web view rather than an outside browser.
     */
    private void openInWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("key_url", url);
        startActivity(intent);
    }
}
