/*
 * Shows the current user's downloaded videos grouped by subject in a sectioned list, and lets the
 * user long-press videos to select them in a contextual action mode and delete them. onCreate
 * binds the layout and view model, then observes the view model's saved-videos list; each emission
 * either shows the empty message or rebuilds the adapter with one header per subject. The
 * selection list is shared by the long-click handler, the action-mode callback, selectAll and
 * deleteRows, and the action-mode callback clears it when the mode ends. A connectivity receiver
 * registered in onStart and unregistered in onStop switches the toolbar's Up button on and off.
 */
package com.ixvobex.studyedge.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.data.dao.VideosDAO;
import com.ixvobex.studyedge.databinding.ActivitySavedVideosBinding;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.model.videodownload.Header;
import com.ixvobex.studyedge.receiver.NetworkChangeReceiver;
import com.ixvobex.studyedge.util.Util;
import com.ixvobex.studyedge.view.adapter.SimpleRecyclerAdapter;
import com.ixvobex.studyedge.view.adapter.SimpleSectionedRecyclerViewAdapter;
import com.ixvobex.studyedge.viewmodel.activity.SavedVideosActivityViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * class is responsible for displaying videos that user marked as downloaded
 * for offline view
 */

public class SavedVideosActivity extends BaseActivity implements
        SimpleRecyclerAdapter.SavedVideoClick, NetworkChangeReceiver.NetworkChangesListener {

    /**
     * Created once on the first onStart and reused; registration is paired with unregistration in
     * onStart/onStop.
     */
    protected NetworkChangeReceiver mInternetReceiver;
    private ActionMode mActionMode;
    /**
     * Null until the first long press and set back to null on back press or destroy; holds the
     * same DownloadData objects as the adapter's data set, so deleteRows can remove them from it.
     */
    private ArrayList<DownloadData> mSelectedItems;
    private SimpleRecyclerAdapter mAdapter;
    /**
     * Subject name to that subject's videos; sections appear in this HashMap's key iteration
     * order.
     */
    private HashMap<String, List<DownloadData>> mSubjectLists;
    /**
     * Kept between rebuilds and reused when the header count is unchanged.
     */
    private Header[] mHeadersArray;
    private ProgressDialog mProgressDialog;
    private ActionBar mActionBar;
    /**
     * Read from the launching intent (default false); decides whether Up returns a result or
     * starts DrawerActivity.
     */
    private boolean isActivityVisible;

    private ActionMode.Callback mCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.saved_videos_delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_select_all:
                    selectAll();
                    return true;
                case R.id.action_delete:
                    // The dialog must exist before deleteRows runs, because deleteRows dismisses
                    // it without a null check.
                    mProgressDialog = createProgressDialog(getString(R.string.msg_deleting_vids),
                            getString(R.string.msg_pls_wait));
                    mProgressDialog.show();
                    deleteRows();
                    // finish() runs onDestroyActionMode, which unselects and clears
                    // mSelectedItems, so deleteRows has to read the list before this call.
                    actionMode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            //Resetting toolbar once action mode destroyed
            getBinding().toolbar.setVisibility(View.VISIBLE);

            // Unmarks every selected item and refreshes the adapter so no row stays highlighted
            // after the mode closes.
            if (mSelectedItems != null) {
                for (int i = 0; i < mSelectedItems.size(); i++) {
                    DownloadData dataModel = mSelectedItems.get(i);
                    dataModel.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                mSelectedItems.clear();
            }
            // Nulled so the next long press starts a fresh action mode in enableActionMode.
            mActionMode = null;
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isActivityVisible = getIntent().getBooleanExtra("is_activity_visible", false);
        initializeDataBindingAndViewModel();
        Toolbar toolbar = getBinding().toolbar;
        toolbar.setTitle(getString(R.string.title_saved_videos));
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        // Sets the Up button from current connectivity; mActionBar is assigned first, and the
        // receiver updates it later.
        toggleBackButton(Util.isNetworkAvailable(getApplicationContext()));
        initializeObservers();
    }

    private void initializeObservers() {
        final VideosDAO videosDAO = VideosDatabase.getInstance(this).videos();
        Observer<List<DownloadData>> savedListObserver = this::onGetSavedVideosList;

        // 3 selects the videos whose download has completed
        getViewModel()
                .getSavedVideosList(videosDAO,
                        SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId(),
                        3)
                .observe(this, savedListObserver);
    }

    /**
     * Runs on every emission of the observed list, so it also closes a deletion dialog that is
     * still open when new data arrives.
     */
    private void onGetSavedVideosList(List<DownloadData> downloadedVideos) {
        // Null check avoids a second dismiss, since deleteRows also dismisses and nulls the
        // dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Null and empty lists are treated alike: only the no-videos message is shown.
        if (downloadedVideos == null || downloadedVideos.size() == 0) {
            getBinding().txtvNoSavedVideos.setVisibility(View.VISIBLE);
        } else {
            mSubjectLists = getViewModel().getSubjectSubLists(downloadedVideos);
            initializeHeadersAndLists();
        }
    }

    @Override
    public void onBackPressed() {
        if (mSelectedItems != null) {
            mSelectedItems.clear();
            mSelectedItems = null;
        }
        super.onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mInternetReceiver == null) {
            mInternetReceiver = new NetworkChangeReceiver();
        }
        // Listens for connectivity broadcasts while started; the receiver reports through
        // onInternetLoss and onInternetReconnected.
        registerReceiver(mInternetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInternetReceiver != null) {
            unregisterReceiver(mInternetReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model release its own resources when the activity goes away.
        if (mHandler != null) {
            mHandler.onDestroy();
        }
        if (mSelectedItems != null) {
            mSelectedItems.clear();
            mSelectedItems = null;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // When opened with the visibility extra, Up returns RESULT_OK with a reset flag and
            // closes; otherwise it opens DrawerActivity and this activity stays on the back stack.
            if (isActivityVisible) {
                Intent intent = new Intent();
                intent.putExtra("key_reset_loader", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                startActivity(new Intent(this, DrawerActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInternetLoss() {
        toggleBackButton(false);
    }

    @Override
    public void onInternetReconnected() {
        toggleBackButton(true);
    }

    @Override
    protected void initializeDataBindingAndViewModel() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_saved_videos);
        mHandler = ViewModelProviders.of(this).get(SavedVideosActivityViewModel.class);
    }

    @Override
    protected ActivitySavedVideosBinding getBinding() {
        return (ActivitySavedVideosBinding) mBinding;
    }

    @Override
    protected SavedVideosActivityViewModel getViewModel() {
        return (SavedVideosActivityViewModel) mHandler;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void onVideoItemClick(int id, String videoName, String videoUrl) {
        getViewModel().openVideo(this, videoName, videoUrl);
    }

    @Override
    public void onVideoItemLongClick(Context context, DownloadData data) {

        // Created lazily on the first long press.
        if (mSelectedItems == null) {
            mSelectedItems = new ArrayList<>();
        }
        // The item's selected flag at the time of the call decides the direction: selected items
        // are added, unselected ones removed.
        if (data.isSelected()) {
            mSelectedItems.add(data);
        } else {
            mSelectedItems.remove(data);
        }
        enableActionMode(mSelectedItems.indexOf(data));
    }

    private void setRecyclerViewStyles() {
        getBinding().rvSavedVideosList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvSavedVideosList.setNestedScrollingEnabled(false);
        getBinding().rvSavedVideosList.setHasFixedSize(true);
        getBinding().rvSavedVideosList.setItemAnimator(new DefaultItemAnimator());
    }

    private void initializeHeadersAndLists() {
        if (mSubjectLists != null && !mSubjectLists.isEmpty()) {
            getBinding().txtvNoSavedVideos.setVisibility(View.GONE);
            List<Header> headerArray = new ArrayList<>();
            // A leading header at position 0; each subject header then takes the position where
            // that subject's first video lands. With subject A holding 2 videos and B holding 3,
            // headers are (0,"HEADER"), (0,A), (2,B) over 5 models.
            headerArray.add(new Header(0, "HEADER"));
            List<DownloadData> models = new ArrayList<>();
            Iterator<String> iterator = mSubjectLists.keySet().iterator();
            // Stops when the keys run out; the size bound matches the key count.
            for (int sectionedPosition = 0; iterator.hasNext() && sectionedPosition < mSubjectLists.size(); sectionedPosition++) {
                String subjectName = iterator.next();
                headerArray.add(new Header(models.size(), subjectName));
                List<DownloadData> subjectVideos = mSubjectLists.get(subjectName);
                models.addAll(subjectVideos);
            }

            mAdapter = new SimpleRecyclerAdapter(models, this, this);
            SimpleSectionedRecyclerViewAdapter sectionedAdapter
                    = new SimpleSectionedRecyclerViewAdapter(mAdapter);

            //This is the code to provide a sectioned list
            if (mHeadersArray == null || mHeadersArray.length != headerArray.size()) {
                mHeadersArray = new Header[headerArray.size()];
            }

            // The array fits the headers exactly: a larger one would end in nulls, which
            // setSections cannot sort.
            sectionedAdapter.setSections(headerArray.toArray(mHeadersArray));
            setRecyclerViewStyles();
            getBinding().rvSavedVideosList.setAdapter(sectionedAdapter);
        }
    }

    private void enableActionMode(int position) {
        // The first selection starts the mode and hides the toolbar; onDestroyActionMode shows it
        // again.
        if (mActionMode == null) {
            mActionMode = startActionMode(mCallback);
            getBinding().toolbar.setVisibility(View.GONE);
        }
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        int count = mSelectedItems.size();
        // Deselecting the last item ends the mode; otherwise the title shows the selected count,
        // e.g. "3".
        if (count == 0) {
            mActionMode.finish();
            mActionMode = null;
        } else {
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
    }

    private void selectAll() {
        // Cleared first so items already selected are not added twice; with 2 of 5 selected the
        // list ends with 5.
        mSelectedItems.clear();
        mAdapter.selectAll();
        mSelectedItems.addAll(mAdapter.getDataSet());
        mAdapter.notifyDataSetChanged();

        int count = mSelectedItems.size();
        if (count == 0) {
            mActionMode.finish();
            mActionMode = null;
        } else if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
    }

    private void deleteRows() {
        // The view model reports whether the database delete succeeded; rows leave the adapter
        // only on success.
        boolean deleted = getViewModel().deleteFromDatabase(mSelectedItems, this);
        if (deleted) {
            for (int i = 0; i < mSelectedItems.size(); i++) {
                DownloadData downloadData = mSelectedItems.get(i);
                // Removes by equals from the list the adapter displays, then a single notify
                // redraws it.
                mAdapter.getDataSet().remove(downloadData);
            }
            mAdapter.notifyDataSetChanged();
            // Nulled here, and the callback's finish() right afterwards still runs
            // onDestroyActionMode.
            mActionMode = null;
            // Shows the empty message once the last video is deleted.
            if (mAdapter.getItemCount() == 0) {
                getBinding().txtvNoSavedVideos.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, R.string.msg_err_deleting_vids, Toast.LENGTH_SHORT).show();
        }
        // The dialog is closed whether or not the delete succeeded.
        mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    private void toggleBackButton(boolean isNetworkAvailable) {
        // Null when no support action bar is set, in which case the call is skipped.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(isNetworkAvailable);
        }
    }
}
