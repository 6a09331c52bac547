/*
 * Builds JSON-LD payloads as net.minidev JSONObject values from unlock requests, their per-object
 * status entries, authors and brands. The part, ULR, ULSO and Project builders come in get, post
 * and put variants named after HTTP verbs; the part variants take the request and one status
 * object, and the ULR and Project variants take only the request. getPrettyUnlockJsonLdString is
 * the only member that takes and returns a String rather than building a JSONObject.
 */
package com.garvivik.common.unlock.service;

import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockStatusObjectDTO;
import com.garvivik.common.unlock.domain.Author;
import com.garvivik.common.unlock.domain.Brand;

import net.minidev.json.JSONObject;

public interface ILDFormatService {

    JSONObject convertAuthorToChampLDFormat(Author author);

    JSONObject getUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO);

    JSONObject postUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO);

    JSONObject putUnlockPartAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO);

    JSONObject getULRAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    JSONObject postULRAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    JSONObject putULRAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    /**
     * Only the ULSOC and ULSO builders take a changeLogVersion string as well as the request and
     * status object.
     */
    JSONObject getULSOCAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO, String changeLogVersion);

    JSONObject getULSOAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO, String changeLogVersion);

    JSONObject postULSOAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO, String changeLogVersion);

    JSONObject putULSOAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO, ColaUnlockStatusObjectDTO unlockStatusObjectDTO, String changeLogVersion);

    JSONObject getProjectAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    JSONObject postProjectAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    JSONObject putProjectAsJSONLDFormat(ColaUnlockRequestDTO unlockRequestDTO);

    JSONObject getBrandDetailsAsJsonLD(Brand brand);

    String getPrettyUnlockJsonLdString(String unlockJsonLdString);
}
