/*
 * A token balance, read through availableTokens. userId has no getter.
 */
package com.ixvobex.studyedge.model.token;

/**
 * The tokens a user has left to unlock resources.
 */
public class Token {

    private int userId;
    private int availableTokens;

    public int getAvailableTokens() {
        return availableTokens;
    }
}
