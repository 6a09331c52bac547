package com.garvivik.common.unlock.api.dto;

import com.garvivik.common.unlock.domain.Author;

/**
 * The requester of an unlock request in a change log.
 */
public class ColaUnlockRequestRequesterDTO extends Author {
}
