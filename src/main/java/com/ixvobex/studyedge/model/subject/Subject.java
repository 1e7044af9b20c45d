package com.ixvobex.studyedge.model.subject;

public class Subject {

    private int id;
    private String name;
}
