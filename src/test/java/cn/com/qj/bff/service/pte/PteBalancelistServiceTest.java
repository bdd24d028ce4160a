package cn.com.qj.bff.service.pte;

import static org.junit.jupiter.api.Assertions.*;

import cn.com.qj.bff.Backend;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistOp;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class PteBalancelistServiceTest {
    private final String tenant = UUID.randomUUID().toString();

    @Autowired
    private PteBalancelistService service;

    @BeforeAll
    static void startBackend() throws Exception {
        Backend.start();
    }

    private PteBalancelistDomain domain(Integer dataState) {
        PteBalancelistDomain domain = new PteBalancelistDomain();
        domain.setTenantCode(tenant);
        domain.setDataState(dataState);
        return domain;
    }

    @Test
    void savesGetsAndQueries() {
        String code = (String) service.saveBalancelist(domain(null)).getDataObj();
        List<?> codes = (List<?>) service.saveBalancelistBatch(Arrays.asList(domain(1), domain(1))).getDataObj();
        PteBalancelistReDomain byCode = service.getBalancelistByCode(tenant, code);
        assertEquals(0, byCode.getDataState());
        assertEquals(code, service.getBalancelist(byCode.getBalancelistId()).getBalancelistCode());
        assertEquals(1, service.getBalancelistByCode(tenant, (String) codes.get(1)).getDataState());
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenant);
        map.put("dataState", 1);
        map.put("rows", 10);
        assertEquals(new HashSet<>(codes), service.queryBalancelistPage(map).getList().stream()
                .map(PteBalancelistDomain::getBalancelistCode).collect(Collectors.toSet()));
    }

    @Test
    void updatesStatesAndDeletes() {
        String code = (String) service.saveBalancelist(domain(null)).getDataObj();
        PteBalancelistDomain domain = domain(1);
        domain.setBalancelistId(service.getBalancelistByCode(tenant, code).getBalancelistId());
        assertTrue(service.updateBalancelist(domain).isSuccess());
        assertTrue(service.updateBalancelistState(domain.getBalancelistId(), 2, 1, null).isSuccess());
        assertFalse(service.updateBalancelistState(domain.getBalancelistId(), 3, 1, null).isSuccess());
        assertTrue(service.updateBalancelistStateByCode(tenant, code, 4, 2, Collections.singletonMap("tenantCode", tenant)).isSuccess());
        assertEquals(4, service.getBalancelist(domain.getBalancelistId()).getDataState());
        assertTrue(service.deleteBalancelist(domain.getBalancelistId()).isSuccess());
        assertNull(service.getBalancelist(domain.getBalancelistId()));
        assertEquals(Arrays.asList(0, 1, 2, 4, 4), service.querypteBalancelistOpPage(Collections.singletonMap("balancelistCode", code))
                .getList().stream().map(PteBalancelistOp::getDataState).collect(Collectors.toList()));
    }

    @Test
    void verificationCodeIsUsedOnce() {
        Map<String, Object> map = new HashMap<>(Collections.singletonMap("mobile", "13800000000"));
        Object code = service.sendSaveBusUserinfoBuySendVerificationCode(tenant, map).getDataObj();
        map.put("verificationCode", "x");
        assertFalse(service.sendSaveBusUserinfoBuyConfirmVerificationCode(tenant, map).isSuccess());
        map.put("verificationCode", code);
        assertTrue(service.sendSaveBusUserinfoBuyConfirmVerificationCode(tenant, map).isSuccess());
        assertFalse(service.sendSaveBusUserinfoBuyConfirmVerificationCode(tenant, map).isSuccess());
    }

    @Test
    void signsUploadsAndDownloadsContracts() {
        Map<String, Object> map = new HashMap<>(Collections.singletonMap("amount", "100"));
        String signed = (String) service.sendSaveBusUserinfoImmediateSignature(tenant, map).getDataObj();
        assertEquals("100", ((Map<?, ?>) service.downloadContract(tenant, signed, "u1", null).getDataObj()).get("amount"));
        map.put("tenantCode", tenant);
        String uploaded = (String) service.uploadContract(map).getDataObj();
        assertEquals("100", ((Map<?, ?>) service.downloadContract(tenant, uploaded, "u1", null).getDataObj()).get("amount"));
        assertFalse(service.downloadContract(tenant, "none", "u1", null).isSuccess());
    }
}
