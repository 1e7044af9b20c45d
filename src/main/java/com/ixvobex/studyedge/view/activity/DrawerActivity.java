/*
 * Main screen after login. onCreate binds the layout and wires the drawer menu and the subject
 * button. On a first start it then opens the subject switcher or shows the stored subject's
 * folder, and on every start it asks for tokens. The folder lives in fl_main_container and is
 * replaced on each subject change, while the leaderboard is pushed above it on the back stack.
 * Results from saved videos and from the avatar dialog's photo requests return through
 * onActivityResult. Subject changes go to the backend first and take effect only when its answer
 * has no errors.
 */
package com.ixvobex.studyedge.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.LoginRequestServices;
import com.ixvobex.studyedge.api.service.MenuRequestServices;
import com.ixvobex.studyedge.api.service.VideosRequestServices;
import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.subject.Subject;
import com.ixvobex.studyedge.model.token.Token;
import com.ixvobex.studyedge.view.adapter.studyedge.SubjectListPagerAdapter;
import com.ixvobex.studyedge.view.dialog.AvatarDialogFragment;
import com.ixvobex.studyedge.view.fragment.LeaderBoardFragment;
import com.ixvobex.studyedge.view.fragment.VideosChildFragment;
import com.ixvobex.studyedge.view.fragment.studyedge.SubjectListFragment;
import com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The main screen with the navigation drawer (activity_drawer, in the variant of the screen's
 * size), its toolbar as action bar. It shows the chosen subject's folder (the subject switcher
 * open while none is chosen), the user's tokens, the drawer's entries and the subject switcher.
 */
public class DrawerActivity extends BaseActivity implements VideosRequestServices.GetTokens, MenuRequestServices.PostSubject {

    /**
     * Request codes matched in onActivityResult; the photo codes reach the avatar dialog only
     * while it is still attached under TAG_AVATAR.
     */
    public static final int REQUEST_SAVED_VIDEOS = 1, REQUEST_TAKE_PHOTO = 2, REQUEST_CHOOSE_PHOTO = 3;
    /**
     * The same tag shows the dialog and later finds it for photo results, so both uses must agree.
     */
    private static final String TAG_AVATAR = "avatar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeDataBindingAndViewModel();
        setSupportActionBar(getBinding().toolbar);
        getBinding().navigationTop.inflateMenu(R.menu.menu_drawer);
        // The drawer closes before the item is handled, and returning true marks the item as
        // handled.
        getBinding().navigationTop.setNavigationItemSelectedListener(item -> {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
            onDrawerItemSelected(item.getItemId());
            return true;
        });
        getBinding().buttonSubjects.setOnClickListener(view -> toggleSubjectLists());
        // Runs only on a first start; after recreation the fragment manager restores the
        // container's fragment itself.
        if (savedInstanceState == null) {
            if (getViewModel().getSubjectId() == 0) {
                toggleSubjectLists();
            } else {
                showFolder();
            }
        }
        loadTokens();
    }

    @Override
    protected void initializeDataBindingAndViewModel() {
        mBinding = ActivityDrawerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mHandler = ViewModelProviders.of(this).get(DrawerActivityViewModel.class);
        // Must come after mHandler is set, or the layout's bindings would get null.
        getBinding().setMHandler(getViewModel());
    }

    @Override
    protected ActivityDrawerBinding getBinding() {
        return (ActivityDrawerBinding) mBinding;
    }

    @Override
    protected DrawerActivityViewModel getViewModel() {
        return (DrawerActivityViewModel) mHandler;
    }

    @Override
    public Fragment getFragment() {
        // Returns whatever fragment fills fl_main_container now (folder or leaderboard), or null
        // before any was added.
        return getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /**
     * Shows the chosen subject's folder in the main container; its name becomes the title.
     */
    private void showFolder() {
        // Replaced without a back stack entry, so back does not return to a previous subject's
        // folder.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, VideosChildFragment.newInstance(getViewModel().getSubjectId(), null))
                .commit();
    }

    /**
     * Asks for the user's available tokens, shown in the toolbar.
     */
    public void loadTokens() {
        // Needs a user session in SessionManager; the answer arrives in
        // onGetAvailableTokensSuccess.
        VideosRequestServices.getInstance().availableTokens(this,
                SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId(), this);
    }

    @Override
    public void onGetAvailableTokensSuccess(Token token) {
        // A null token leaves the previous text in place.
        if (token != null) {
            ((TextView) getBinding().includeTokens.getRoot().findViewById(R.id.txtv_tokens))
                    .setText(getString(R.string.text_tokens, token.getAvailableTokens()));
        }
    }

    private void onDrawerItemSelected(int itemId) {
        if (itemId == R.id.nav_saved_videos) {
            // Started for a result so that onActivityResult can reload the folder when the saved
            // videos screen asks for it.
            startActivityForResult(new Intent(this, SavedVideosActivity.class).putExtra("is_activity_visible", true),
                    REQUEST_SAVED_VIDEOS);
        } else if (itemId == R.id.nav_leaderboard) {
            showLeaderBoard();
        } else if (itemId == R.id.nav_avatar) {
            // The screen is dimmed to half alpha behind the avatar dialog.
            getBinding().dim.setAlpha(0.5f);
            AvatarDialogFragment.newInstance().show(getSupportFragmentManager(), TAG_AVATAR);
        } else if (itemId == R.id.nav_log_out) {
            // The backend logout gets a new random UUID, and the view model's logOut runs at once
            // without waiting for it.
            LoginRequestServices.getInstance().logOutSE(this, UUID.randomUUID());
            getViewModel().logOut(this);
        }
    }

    /**
     * Opens the leaderboard.
     */
    public void showLeaderBoard() {
        // Added to the back stack, so back returns to the folder; the subject id is passed as
        // text.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, LeaderBoardFragment.newInstance(String.valueOf(getViewModel().getSubjectId())))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, photo picks included.
        if (resultCode != RESULT_OK) {
            return;
        }
        AvatarDialogFragment avatar = (AvatarDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_AVATAR);
        // The folder is rebuilt only for a saved videos result that carries key_reset_loader as
        // true; a result without data does nothing.
        if (requestCode == REQUEST_SAVED_VIDEOS && data != null && data.getBooleanExtra("key_reset_loader", false)) {
            showFolder();
        } else if (requestCode == REQUEST_TAKE_PHOTO && avatar != null) {
            avatar.handleTakePhotoResult(this, data);
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && avatar != null) {
            avatar.handleChosenPhotoResult(this, data);
        }
    }

    /**
     * Opens or closes the subject switcher: a page of subjects for college and one for high school.
     */
    private void toggleSubjectLists() {
        ViewPager pager = getBinding().subjectSwitcherInclude.getRoot().findViewById(R.id.vp_subjects);
        // The two pages are built once, on the first toggle, and reused after that.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new SubjectListPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(
                    SubjectListFragment.newInstance(0), SubjectListFragment.newInstance(1)))));
        }
        // Flips visibility: VISIBLE becomes GONE, and anything else becomes VISIBLE.
        pager.setVisibility(pager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A subject of the switcher was picked: the backend is told, and its folder is shown.
     */
    public void onSubjectPicked(Subject subject) {
        // The switcher closes at once, before the backend answers; if the post fails, the old
        // folder stays.
        getBinding().subjectSwitcherInclude.getRoot().findViewById(R.id.vp_subjects).setVisibility(View.GONE);
        MenuRequestServices.getInstance().postSubject(subject.getId(), subject.getName(), true, this, this);
    }

    @Override
    public void onPostSubjectSuccess(Basic<Subject> basic, int subjectID) {
        // The two-argument form forwards with a null name; the name is not used in either form.
        onPostSubjectSuccess(basic, subjectID, null);
    }

    @Override
    public void onPostSubjectSuccess(Basic<Subject> basic, int subjectID, String subjectName) {
        // Only an answer with no errors stores the id and swaps the folder; otherwise the screen
        // stays as it was.
        if (basic != null && basic.getErrors() == null) {
            getViewModel().setToPreferencesSubjectId(subjectID);
            showFolder();
        }
    }

    @Override
    public void onPostSubjectFailure() {
        // MenuRequestServices has told the user already.
    }

    /**
     * Binding adapter for a row's text weight: "bold" makes it bold, any other style normal.
     */
    public static void setTypeface(TextView view, String style) {
        // Calling equals on the literal makes a null style safe; it gives normal.
        view.setTypeface(null, "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
