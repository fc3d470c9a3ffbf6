/*
 * Empty marker type with no data; receivers react to the type alone.
 */
package com.zalroria.sukimapad.model.entity.event;

public class CoinCountClearEventMessage {
}
