package com.sylevo.cp365.customview.PickerUI;

/**
 * Options handed to PickerUI.setSettings, made with the Builder.
 */
public class PickerUISettings {
    /**
     * Read by PickerUI.setSettings.
     */
    final boolean showLines;

    private PickerUISettings(Builder builder) {
        showLines = builder.showLines;
    }

    public static class Builder {
        /**
         * Lines are off unless withLines is called.
         */
        private boolean showLines = false;

        public Builder() {
        }

        /**
         * Draws a line above and below the centre row of the columns.
         */
        public Builder withLines() {
            showLines = true;
            return this;
        }

        public PickerUISettings build() {
            return new PickerUISettings(this);
        }
    }
}
