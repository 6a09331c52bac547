/*
 * Holds the bindings list of the results section of a SPARQL JSON result.
 */
package com.garvivik.common.unlock.domain.unlocksearchresponse;

import java.util.List;

import lombok.Data;

@Data
public class Results {
    private List<Bindings> bindings;
}
