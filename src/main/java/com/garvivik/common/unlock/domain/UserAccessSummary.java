/*
 * Read-only create, read, update, delete and admin flags for one access function.
 */
package com.garvivik.common.unlock.domain;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class UserAccessSummary
{
    String accessFunction;
    boolean create;
    boolean read;
    boolean update;
    boolean delete;
    boolean admin;
}
