package com.lw.commonsdk.entities;

import java.util.List;

/**
 * A reply whose data is one page of a list.
 */
public class BaseListResponseEntity<T> extends BaseResponseEntity<BaseListResponseEntity.Page<T>> {

    public static class Page<T> {
        private List<T> list;
        private int total;

        public List<T> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
