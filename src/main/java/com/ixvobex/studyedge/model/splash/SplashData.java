/*
 * The two lists sent for a level choice, each null if the answer leaves it out.
 */
package com.ixvobex.studyedge.model.splash;

import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.subject.Subject;

import java.util.List;

/**
 * Schools and subjects offered for the chosen level.
 */
public class SplashData {

    private List<School> schoolsList;
    private List<Subject> subjectsList;

    public List<School> getSchoolsList() {
        return schoolsList;
    }

    public List<Subject> getSubjectsList() {
        return subjectsList;
    }
}
