/*
 * Serializable holder for a list of log lines; callers add to the list that getList returns.
 */
package com.common.app.constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的日志列表（ACache "log_data"）
 */
public class LogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }
}
