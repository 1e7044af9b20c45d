/*
 * A Room row for a saved video, persisted through the getter and setter pairs Room reads for its
 * private fields. The three-part primary key lets the same video id appear once per owner and once
 * per video tutor. Serializable lets a whole row be passed in an Intent or Bundle.
 */
package com.ixvobex.studyedge.model.videodownload;

import androidx.room.Entity;
import androidx.room.Ignore;

import java.io.Serializable;

/**
 * A video saved for offline viewing: one row per owner, video and video tutor. Status 2 means
 * downloading and 3 means complete.
 */
@Entity(tableName = "videos", primaryKeys = {"ownerId", "id", "videoTutorId"})
public class DownloadData implements Serializable {

    // ownerId, id and videoTutorId together identify the row, so saving another object with the
    // same three values refers to the same row.
    private int ownerId;
    private int id;
    private int videoTutorId;
    private int sectionId;
    private String name;
    private String subjectDisplayName;
    private String videoSource;
    // videoPath and videoSource are separate columns, so the stored file location is kept apart
    // from the remote source.
    private String videoPath;
    private String duration;
    // videoStatus and videoProgress are the columns updated while a download runs.
    private int videoStatus;
    private int videoProgress;
    // Selection on the saved videos screen only; not stored.
    @Ignore
    private boolean selected;

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoTutorId() {
        return videoTutorId;
    }

    public void setVideoTutorId(int videoTutorId) {
        this.videoTutorId = videoTutorId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectDisplayName() {
        return subjectDisplayName;
    }

    public void setSubjectDisplayName(String subjectDisplayName) {
        this.subjectDisplayName = subjectDisplayName;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        this.videoProgress = videoProgress;
    }

    public boolean isSelected() {
        return selected;
    }

    // The selection lives only on this object, so rows read back from Room always start with
    // selected set to false.
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
