/*
 * Builds and reads rows of the app's videos table directly through the database's open helper, so
 * tests can seed download state and compare it afterwards as plain strings. reset clears the file
 * provider's static cache and the database singleton; call it before a test first touches the
 * database. insert writes one row and returns a DownloadData carrying the same values. dump reads
 * every row back in key order.
 */
package com.ixvobex.studyedge.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvobex.studyedge.model.videodownload.DownloadData;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Rows of the app's videos database for tests, written and read with SQL parameters. */
public final class VideoRows {

    /** Forgets the database and the file provider's folders of an earlier test, whose files are gone. */
    public static void reset() {
        // FileProvider keeps its path mapping per authority in this static map; clearing it makes
        // the next lookup resolve against the current test's files folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        // The earlier instance is closed before its static reference is dropped, so its open
        // connection is not left behind.
        VideosDatabase old = ReflectionHelpers.getStaticField(VideosDatabase.class, "sInstance");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(VideosDatabase.class, "sInstance", null);
    }

    /**
     * Writes one row with progress 0 and returns a DownloadData holding the same owner, ids,
     * status, subject, name and path. The returned object's progress is never set. A row whose key
     * already exists is inserted with CONFLICT_ABORT, so it does not overwrite the existing row.
     */
    public static DownloadData insert(Context c, int owner, int id, int tutor, int section, int status, String subject, String name) {
        ContentValues v = new ContentValues();
        v.put("ownerId", owner);
        v.put("id", id);
        v.put("videoTutorId", tutor);
        v.put("sectionId", section);
        v.put("videoStatus", status);
        v.put("videoProgress", 0);
        v.put("subjectDisplayName", subject);
        v.put("name", name);
        // A finished download's path, as DownloadService stores it.
        String path = status == 3 ? "content://com.purelogics.studyedge.provider/videos/video_" + id + "_" + tutor + ".mp4" : null;
        v.put("videoPath", path);
        VideosDatabase.getInstance(c).getOpenHelper().getWritableDatabase().insert("videos", SQLiteDatabase.CONFLICT_ABORT, v);
        DownloadData d = new DownloadData();
        d.setOwnerId(owner);
        d.setId(id);
        d.setVideoTutorId(tutor);
        d.setSectionId(section);
        d.setVideoStatus(status);
        d.setSubjectDisplayName(subject);
        d.setName(name);
        d.setVideoPath(path);
        return d;
    }

    /** Each row as "owner/video/tutor status progress name path duration". */
    public static List<String> dump(Context c) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = VideosDatabase.getInstance(c).getOpenHelper().getReadableDatabase().query(
                "SELECT ownerId, id, videoTutorId, videoStatus, videoProgress, name, videoPath, duration FROM videos"
                        + " ORDER BY ownerId, id, videoTutorId")) {
            while (cursor.moveToNext()) {
                // Null text columns print as "null", so a freshly inserted downloading row dumps
                // as "1/101/1 1 0 null null null".
                rows.add(cursor.getInt(0) + "/" + cursor.getInt(1) + "/" + cursor.getInt(2) + " " + cursor.getInt(3) + " " + cursor.getInt(4)
                        + " " + cursor.getString(5) + " " + cursor.getString(6) + " " + cursor.getString(7));
            }
        }
        return rows;
    }
}
