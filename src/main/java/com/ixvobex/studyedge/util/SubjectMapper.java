/*
 * Static mapping from the US login's SubjectUs list to Subject objects, keeping only each id and
 * name.
 */
package com.ixvobex.studyedge.util;

import com.ixvobex.studyedge.model.studyedge.model.us.SubjectUs;
import com.ixvobex.studyedge.model.subject.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the US login's subjects into the app's subjects, one for one and in order.
 */
public class SubjectMapper {

    public static ArrayList<Subject> fromSubjectsUs(List<SubjectUs> subjectsUs) {
        // Returns a new list on every call: an empty input gives an empty list, and a null input
        // throws at the loop.
        ArrayList<Subject> subjects = new ArrayList<>();
        for (SubjectUs subjectUs : subjectsUs) {
            subjects.add(new Subject(subjectUs.getId(), subjectUs.getName()));
        }
        return subjects;
    }
}
