/*
 * A Room database with one table of DownloadData, opened once per process through getInstance and
 * reached through its videos DAO.
 */
package com.ixvobex.studyedge.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixvobex.studyedge.data.dao.VideosDAO;
import com.ixvobex.studyedge.model.videodownload.DownloadData;

/**
 * The app's database of videos saved for offline viewing.
 */
@Database(entities = {DownloadData.class}, version = 1, exportSchema = false)
public abstract class VideosDatabase extends RoomDatabase {

    private static VideosDatabase sInstance;

    // synchronized so that two threads cannot build two instances. The application context is used
    // so the database keeps no activity alive.
    public static synchronized VideosDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(),
                    VideosDatabase.class, "videos.db").build();
        }
        return sInstance;
    }

    public abstract VideosDAO videos();
}
