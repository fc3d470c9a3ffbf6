/*
 * Has no fields or methods, so it signals by its type only.
 */
package com.zalroria.sukimapad.model.entity.event;

public class DriveResultEventMessage {
}
