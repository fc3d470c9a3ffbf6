/*
 * Carries no fields; only its type distinguishes this event from others.
 */
package com.zalroria.sukimapad.model.entity.event;

public class AccountNotExistEventMessage {
}
