/*
 * No fields or methods; the class type alone is the message.
 */
package com.zalroria.sukimapad.model.entity.event;

public class NoticeEventMessage {
}
