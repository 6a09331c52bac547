package com.garvivik.common.unlock.api.dto;

import com.garvivik.common.unlock.domain.Author;

/**
 * The approver of an unlock request in a change log.
 */
public class ColaUnlockRequestApproverDTO extends Author {
}
