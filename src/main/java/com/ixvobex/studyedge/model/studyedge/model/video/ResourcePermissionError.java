/*
 * Describes a refusal either as a popup with labelled buttons or as a payment text.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

import java.util.List;

/**
 * Why a resource can't be opened: a popup with its buttons, or a payment message.
 */
public class ResourcePermissionError {

    private Popup popup;
    /**
     * Either this or popup may be null, so callers test which one they have.
     */
    private String payment;

    public Popup getPopup() {
        return popup;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * The popup's title, message and its buttons, kept in the order the answer lists them.
     */
    public static class Popup {
        private String title;
        private String message;
        private List<Button> button;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public List<Button> getButton() {
            return button;
        }
    }

    /**
     * Pairs an action string with the label shown on the button.
     */
    public static class Button {
        private String action;
        private String label;

        public String getAction() {
            return action;
        }

        public String getLabel() {
            return label;
        }
    }
}
