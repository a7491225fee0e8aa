package com.sylevo.cp365.caibodata;

/**
 * Reply of thirdLogin; it has the same shape as the reply of login.
 */
public class ThirdLoginData extends LoginData {
}
