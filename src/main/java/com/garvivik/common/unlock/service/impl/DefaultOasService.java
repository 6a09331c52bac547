/*
 * Sends one unlock job per object in an unlock request through OasClient. Brand details for the
 * request's partner brand are fetched once with the caller's token. Then, for each status object,
 * a job named CollaborationUnlockForSharing_v1 is built with four parameters: the object id, the
 * brand's getNatoCageCode value, the request id and that object's unlock status. It is wrapped in
 * an OasUnlockPayload and sent.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.api.dto.ColaUnlockRequestDTO;
import com.garvivik.common.unlock.api.dto.ColaUnlockStatusObjectDTO;
import com.garvivik.common.unlock.domain.Brand;
import com.garvivik.common.unlock.domain.oasunlockpayload.JobRequest;
import com.garvivik.common.unlock.domain.oasunlockpayload.OasUnlockPayload;
import com.garvivik.common.unlock.domain.oasunlockpayload.Parameters;
import com.garvivik.common.unlock.domain.types.AccessToken;
import com.garvivik.common.unlock.intrastructure.OasClient;
import com.garvivik.common.unlock.service.OasService;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class DefaultOasService implements OasService {

    private final UtilService utilService;

    private final OasClient oasClient;

    public void createUnlockStatus(AccessToken accessToken, ColaUnlockRequestDTO unlockRequestDTO) {

        // Fetched once before the loop, because every object in the request shares the same
        // partner brand and organizationcode value.
        Brand brand = utilService.getBrandDetails(accessToken, unlockRequestDTO.getPartnerBrand());
        List<ColaUnlockStatusObjectDTO> colaUnlockStatusObjectDTOs = unlockRequestDTO.getObjects();

        // Objects are sent one call each, in list order. An empty list sends nothing. If
        // requestUnlock throws, the remaining objects are not sent and earlier calls stay in
        // effect.
        for (ColaUnlockStatusObjectDTO unlockStatusObjectDTO : colaUnlockStatusObjectDTOs) {
            // A new list per object keeps one job's parameters out of the next job.
            List<Parameters> unlockObjectParameters = new ArrayList<>();

            Parameters instanceObj = new Parameters("instance", unlockStatusObjectDTO.getObjectId());
            unlockObjectParameters.add(instanceObj);

            Parameters organizationcodeObj = new Parameters("organizationcode", brand.getNatoCageCode());
            unlockObjectParameters.add(organizationcodeObj);

            Parameters requestidObj = new Parameters("requestid", unlockRequestDTO.getRequestId());
            unlockObjectParameters.add(requestidObj);

            Parameters sharingstatusObj = new Parameters("sharingstatus", unlockStatusObjectDTO.getUnlockStatus());
            unlockObjectParameters.add(sharingstatusObj);

            JobRequest jobrequest = new JobRequest("CollaborationUnlockForSharing_v1", unlockObjectParameters);

            OasUnlockPayload oasUnlockPayload = new OasUnlockPayload(jobrequest);

            oasClient.requestUnlock(oasUnlockPayload);
        }
    }

}
