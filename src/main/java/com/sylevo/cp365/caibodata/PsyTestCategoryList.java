/*
 * Holds a public list of categories, each carrying a public ID and TITLE string.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PsyTestCategoryList extends BaseData {


    public List<PsyTestCategory> data;


    public class PsyTestCategory {
        public String ID;
        public String TITLE;

    }

}
