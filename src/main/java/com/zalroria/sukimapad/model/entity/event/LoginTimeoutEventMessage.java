/*
 * Field-less event class; an instance conveys nothing beyond its type.
 */
package com.zalroria.sukimapad.model.entity.event;

public class LoginTimeoutEventMessage {
}
