package com.sylevo.cp365.caibodata;

/**
 * Reply of thirdLogin when the third-party account has no phone bound yet (code "0205").
 */
public class ThirdLoginUnboundData extends BaseData {
    /**
     * Together these name the third-party account that still needs a phone bound. Keep both for
     * that step.
     */
    private String thirdLoginSource;
    private String thirdLoginId;

    public String getThirdLoginSource() {
        return thirdLoginSource;
    }

    public void setThirdLoginSource(String thirdLoginSource) {
        this.thirdLoginSource = thirdLoginSource;
    }

    public String getThirdLoginId() {
        return thirdLoginId;
    }

    public void setThirdLoginId(String thirdLoginId) {
        this.thirdLoginId = thirdLoginId;
    }
}
