/*
 * A type without fields; its Lombok toString prints only the class name.
 */
package com.garvivik.common.unlock.domain.oaspart;

import lombok.ToString;

@ToString
public class Header {
}
