/*
 * A GridChannel that carries only a name and always reports the same fixed id,
 * String.valueOf(Long.MIN_VALUE), which is "-9223372036854775808".
 */
package com.sky.skyplus.data.model.Btg;

import unnamed.Category;

public class GridCategory extends GridChannel implements Category{

    private final String CATEGORY_ID = String.valueOf(Long.MIN_VALUE);

    public GridCategory(String name) {
        setName(name);
    }

    @Override
    public String getId() {
        //uses Long.MIN_VALUE as category id
        return CATEGORY_ID;
    }
}
