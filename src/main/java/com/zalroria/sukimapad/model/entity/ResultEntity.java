package com.zalroria.sukimapad.model.entity;

/**
 * Reply data of the upload calls (upload_counter, upload_summary_data, modify_counter). Callers
 * only test the envelope's code, so no field is read.
 */
public class ResultEntity {
}
