/*
 * Room queries on the videos table, each scoped to one owner. A row is matched by owner, video id
 * and video tutor id together.
 */
package com.ixvobex.studyedge.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixvobex.studyedge.model.videodownload.DownloadData;

import java.util.List;

@Dao
public interface VideosDAO {

    /**
     * Returns LiveData, which Room refreshes whenever the table changes, so observers see each
     * video as its status moves.
     */
    @Query("SELECT * FROM videos WHERE ownerId = :ownerId AND videoStatus = :status")
    LiveData<List<DownloadData>> loadVideosByStatus(int ownerId, int status);

    @Query("SELECT COUNT(*) FROM videos WHERE ownerId = :ownerId AND id = :videoId"
            + " AND videoTutorId = :videoTutorId AND videoStatus = :status")
    int countByStatus(int ownerId, int videoId, int videoTutorId, int status);

    /**
     * REPLACE swaps in the new row when it conflicts with an existing one, and the call returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DownloadData downloadData);

    @Update
    int update(DownloadData downloadData);

    @Query("DELETE FROM videos WHERE ownerId = :ownerId AND id = :videoId AND videoTutorId = :videoTutorId")
    int delete(int ownerId, int videoId, int videoTutorId);
}
