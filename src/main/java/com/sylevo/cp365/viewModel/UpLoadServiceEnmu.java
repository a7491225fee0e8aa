/*
 * Lists the upload purposes, each paired with a three-digit code string and a Chinese label naming
 * where the upload happens, from the avatar and qualification proof through to chat media.
 */
package com.sylevo.cp365.viewModel;

public enum UpLoadServiceEnmu {

    UPLOADPIC("001", "上传头像"), UPLOADZIZHIZHENGMING("002", "上传资质证明"),
    UPLOADJIANCHAZILIAO("003", "下单时上传检查资料"), UPLOADMIAOSHUBINGQING("004", "下单时上传描述病情音频"),
    UPLOADCHUFANGZHENGMING("005", "送药上传的处方证明"), UPLOADRONGVOICEANDPIC("006", "融云聊天的音频与图片");
    private String code;
    private String label;

    UpLoadServiceEnmu(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
