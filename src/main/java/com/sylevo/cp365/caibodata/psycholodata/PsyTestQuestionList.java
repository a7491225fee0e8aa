/*
 * Public-field holder for a question list; PsyTestQuestion is a non-static inner class, so
 * creating one needs an enclosing instance.
 */
package com.sylevo.cp365.caibodata.psycholodata;

import com.sylevo.cp365.caibodata.BaseData;

import java.util.List;

public class PsyTestQuestionList extends BaseData {
    public List<PsyTestQuestion> data;


    public class PsyTestQuestion {

        public String ID;
        public String TITLE;
        public String PIC;
        public String TEST_AMOUNT;
        public String H5_URL;
    }
}
