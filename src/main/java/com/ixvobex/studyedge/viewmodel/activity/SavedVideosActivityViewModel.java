/*
 * Backs the saved-videos screen. It exposes a subject's stored videos as LiveData, groups a loaded
 * list into per-subject sub-lists, starts the player for a chosen video, and deletes videos.
 * Deletion handles the given items in order. For each item, SelectUtil reports whether it is on
 * disk, the matching file under the app's private videos folder is removed, and only then does
 * DeleteUtil drop the database row.
 */
package com.ixvobex.studyedge.viewmodel.activity;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.data.dao.VideosDAO;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.util.DeleteUtil;
import com.ixvobex.studyedge.util.SelectUtil;
import com.ixvobex.studyedge.view.activity.VideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SavedVideosActivityViewModel extends BaseActivityViewModel {

    private List<DownloadData> savedVideosLst;

    public SavedVideosActivityViewModel(){
    }

    /**
     * The DAO's LiveData is returned as is, so whoever observes it receives its updates. ownerId
     * and subjectId pass straight through to the query.
     */
    public LiveData<List<DownloadData>> getSavedVideosList(VideosDAO videosDAO, int ownerId, int subjectId) {
        return videosDAO.loadVideosByStatus(ownerId, subjectId);
    }

    public void openVideo(Context context, String videoTitle, String videoUrl) {

        // The player gets the title and URL only through the two extras below, so their keys must
        // stay in step with what VideoActivity reads.
        Intent intent = new Intent(context, VideoActivity.class);

        intent.putExtra("titleVideo", videoTitle);
        intent.putExtra("videoUrl", videoUrl);

        context.startActivity(intent);

    }

    public HashMap<String, List<DownloadData>> getSubjectSubLists(final List<DownloadData> downloadData) {

        // A LinkedHashMap keeps groups in the order each display name first appears. For items
        // with subjects A, B, A the result is {A: [first, third], B: [second]}.
        final HashMap<String, List<DownloadData>> subjectSubLists = new LinkedHashMap<>();

        for (DownloadData download : downloadData) {
            List<DownloadData> subjectDataList = subjectSubLists.get(download.getSubjectDisplayName());

            if (subjectDataList == null) {
                subjectDataList = new ArrayList<>();
                subjectSubLists.put(download.getSubjectDisplayName(), subjectDataList);
            }

            subjectDataList.add(download);
        }

        return subjectSubLists;
    }

    private boolean deleteFile(String fileName, Context context) {
        // A blank name returns false without touching the disk. A missing file also returns false.
        if (fileName.trim().isEmpty()) {
            return false;
        }
        File file = getFile(context.getApplicationContext().getFilesDir(), context.getString(R.string.prefix_video) + fileName + context.getString(R.string.video_default_format));
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    private File getFile(File filesDir, String fileName) {
        // The videos folder is created as a side effect, even when the call only wants to delete.
        // The result of mkdirs is not checked.
        File videosFolder = new File(filesDir, "videos");
        if (!videosFolder.exists()) {
            videosFolder.mkdirs();
        }
        return new File(videosFolder, fileName);
    }

    /**
     * An empty list returns true. A null item or a caught exception returns false, but items
     * handled before it stay deleted.
     */
    public boolean deleteFromDatabase(List<DownloadData> downloadData, Context context) {

        boolean deleted = true;
        try {

            for (int i = 0; i < downloadData.size(); i++) {

                DownloadData download = downloadData.get(i);
                if (download == null) {
                    return false;
                }

                int ownerId = download.getOwnerId();
                int videoId = download.getId();
                int videoTutorId = download.getVideoTutorId();

                // get() waits for each lookup's result, so items are processed strictly one after
                // another.
                Boolean isDownloaded = new SelectUtil(context).execute(ownerId, videoId, videoTutorId).get();

                // When isDownloaded is false there is no file to delete, so the row deletion below
                // still runs. Each item's row goes only with its own file.
                boolean fileDeleted = true;
                if(isDownloaded){
                    // The file name is the id and tutor id joined by an underscore. For example,
                    // id 12 and tutor 3 give "12_3", which deleteFile wraps in the video prefix
                    // and format strings.
                    fileDeleted = deleteFile(download.getId() + "_" + download.getVideoTutorId(), context);
                }
                if (fileDeleted) {
                    new DeleteUtil(context).execute(0, ownerId, videoId, videoTutorId).get();
                }
                // With three items where only the second file fails, rows one and three are
                // removed and the method returns false.
                deleted = deleted && fileDeleted;
            }

        } catch (IllegalArgumentException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }

        // False when any item's file could not be deleted.
        return deleted;
    }


}
