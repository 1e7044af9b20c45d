/*
 * A state's id and name, filled by Gson, with no accessors.
 */
package com.ixvobex.studyedge.model.login;

public class State {

    private int id;
    private String name;
}
