/*
 * Shows a dialog for picking a profile avatar from a grid and, when the user session allows it,
 * for taking or choosing a photo to upload. The avatar list, loading and photo handling live in an
 * AvatarFragmentViewModel scoped to the host activity, so the list outlives any one dialog. The
 * fragment hands itself to that view model and offers public methods that redraw the grid, the
 * selected picture, the loading state, the buttons and alerts. The profile picture shown comes
 * from a stored preference, falling back to the session.
 */
package com.ixvobex.studyedge.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.application.App;
import com.ixvobex.studyedge.databinding.DialogFragmentAvatarBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.util.DialogAlertUtil;
import com.ixvobex.studyedge.util.Util;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.adapter.AvatarAdapter;
import com.ixvobex.studyedge.viewmodel.fragment.AvatarFragmentViewModel;

public class AvatarDialogFragment extends DialogFragment {

    protected DialogFragmentAvatarBinding mBinding;
    protected AvatarFragmentViewModel mHandler;
    /**
     * The host activity's dim overlay, looked up by id; this class only ever resets it, to fully
     * transparent when the view is destroyed.
     */
    private FrameLayout mDim;
    private AvatarAdapter mAvatarAdapter;
    /**
     * Number of grid columns used by showAvatars.
     */
    private int mColumnCount = 4;

    public static AvatarDialogFragment newInstance() {
        return new AvatarDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by this point, so the size is set here: full screen width,
        // with a height that fits the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogFragmentAvatarBinding.inflate(inflater, container, false);
        mDim = getActivity().findViewById(R.id.dim);

        // Wires the layout and the view model to each other before any avatars are loaded or
        // shown.
        getBinding().setMHandler(getViewModel());
        getViewModel().setAvatarFragment(this);
        refreshProfilePicture();
        // The selected-avatar image is enabled, and the upload row shown, only when the session
        // user may upload a picture; otherwise the row is GONE and takes no space.
        getBinding().imgvAvatarImageSelected.setEnabled(SessionManager.getInstance().getUserSession().isCanUploadPicture());
        getBinding().llContentUploadImage.setVisibility(SessionManager.getInstance().getUserSession().isCanUploadPicture() ? View.VISIBLE : View.GONE);
        // The photo's answer reaches the host activity, which hands it to handleTakePhotoResult or
        // handleChosenPhotoResult.
        getBinding().llContentUploadImage.findViewById(R.id.btn_take_photo).setOnClickListener(view -> getActivity()
                .startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), DrawerActivity.REQUEST_TAKE_PHOTO));
        getBinding().llContentUploadImage.findViewById(R.id.btn_choose_photo).setOnClickListener(view -> getActivity()
                .startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), DrawerActivity.REQUEST_CHOOSE_PHOTO));
        // The view model belongs to the activity, so a list loaded by an earlier instance of this
        // dialog is reused rather than fetched again.
        if (getViewModel().getAvatarList() == null) {
            loadAvatars();
        } else {
            showAvatars();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        mDim.setAlpha(0);
        super.onDestroyView();
    }

    /**
     * Initialize the data binding and the view model
     */
    protected void initializeDataBindingAndViewModel() {
        // Scoped to getActivity(), not to this fragment, so every avatar dialog shown in the same
        // activity shares one view model and its loaded list.
        mHandler = ViewModelProviders.of(getActivity()).get(AvatarFragmentViewModel.class);
    }

    private DialogFragmentAvatarBinding getBinding() {
        return mBinding;
    }

    private AvatarFragmentViewModel getViewModel() {
        return mHandler;
    }

    private void loadAvatars() {
        // Without a network no progress bar is shown, and the view model's no-connection dialog
        // appears instead.
        if (Util.isNetworkAvailable(getActivity())) {
            getBinding().pbLoading.setVisibility(View.VISIBLE);
            getViewModel().loadAvatars(getContext());
        } else {
            getViewModel().showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Both photo handlers only forward the host's result to the view model.
     */
    public void handleTakePhotoResult(Context context, Intent data) {
        getViewModel().handleTakePhotoResult(context, data);
    }

    public void handleChosenPhotoResult(Context context, Intent data) {
        getViewModel().handleChosenPhotoResult(context, data);
    }

    public void showAvatars() {
        // A null list leaves the view untouched, with the progress bar as it was. Each call builds
        // a fresh grid layout and adapter over the current list.
        if (getViewModel().getAvatarList() != null) {
            getBinding().pbLoading.setVisibility(View.GONE);
            getBinding().rvListAvatars.setVisibility(View.VISIBLE);
            getBinding().rvListAvatars.setLayoutManager(new GridLayoutManager(getActivity(), mColumnCount));
            mAvatarAdapter = new AvatarAdapter(getViewModel().getAvatarList(), getViewModel(), getContext());
            getBinding().rvListAvatars.setAdapter(mAvatarAdapter);
        }
    }

    /**
     * The single button sits in the negative slot with okButtonText as its label and only
     * dismisses the alert.
     */
    public void showAlert(String title, String description, String okButtonText) {
        AlertDialog.Builder builder = DialogAlertUtil.create(title, description, getActivity());

        builder.setNegativeButton(okButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public void hideDialog() {
        dismiss();
    }

    public void showToolbarLoading(boolean isLoading) {
        getBinding().pbSelect.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Select and Cancel are always switched together.
     */
    public void toggleButtonsEnable(boolean enable) {
        getBinding().btnSelect.setEnabled(enable);
        getBinding().btnCancel.setEnabled(enable);
    }

    /**
     * mAvatarAdapter is set only in showAvatars, so this needs an earlier showAvatars call made
     * with a non-null list.
     */
    public void updateAdapter() {
        mAvatarAdapter.notifyDataSetChanged();
    }

    public void refreshProfilePicture() {
        // A stored profilePic wins unless it is blank after trimming; for example "  " falls back
        // to the session user's picture. A null preference or missing session info throws
        // NullPointerException, which is logged to Crashlytics and leaves the image unchanged.
        final String storedProfilePic = PreferencesManager.getInstance().getString("profilePic");

        try {
            ImageLoader.getInstance().displayImage(storedProfilePic.trim().isEmpty() ? SessionManager.getInstance().getUserSession().getUserInfo().getProfilePic() : storedProfilePic, getBinding().imgvAvatarImageSelected, App.getDisplayImageOptions());
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void updateAvatarViewer() {
        try {
            // Shows the view model's currently selected avatar image; a NullPointerException is
            // logged and the image stays as it was.
            Glide.with(this).load(getViewModel().getAvatarSelectedImage()).into(getBinding().imgvAvatarImageSelected);
        } catch (NullPointerException e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
