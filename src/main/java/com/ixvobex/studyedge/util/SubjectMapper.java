package com.ixvobex.studyedge.util;

import com.ixvobex.studyedge.model.studyedge.model.us.Su;
import com.ixvobex.studyedge.model.subject.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the US login's subjects into the app's subjects, one for one and in order.
 */
public class SubjectMapper {

    public static ArrayList<Subject> fromSus(List<Su> sus) {
        ArrayList<Subject> subjects = new ArrayList<>();
        for (Su su : sus) {
            subjects.add(new Subject(su.getId(), su.getName()));
        }
        return subjects;
    }
}
