/*
 * Integration tests that start a Python stub backend, then drive the balance list service and the
 * account-opening web endpoints against it. JUnit makes a new instance for each test method, so
 * each test gets its own random tenant and its queries only see its own records. The account test
 * goes through MockMvc, logging users in by a direct um.user.login call.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistOp;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.service.pte.PteBalancelistService;

import com.jayway.jsonpath.JsonPath;

import java.net.Socket;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class BffApplicationTests {
    private final String tenant = UUID.randomUUID().toString();
    /**
     * Not final, because the account test blanks it to trigger the missing-channel case.
     */
    private String channel = "c1";

    @Autowired
    private PteBalancelistService service;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private HtmlIBaseService htmlIBaseService;

    @BeforeAll
    static void startBackend() throws Exception {
        Process backend = new ProcessBuilder("python3", "stubs/backend.py").inheritIO().start();
        // Stops the stub when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8190)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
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
        // The batch save's data is the list of new codes.
        List<?> codes = (List<?>) service.saveBalancelistBatch(Arrays.asList(domain(1), domain(1))).getDataObj();
        PteBalancelistReDomain byCode = service.getBalancelistByCode(tenant, code);
        // Reads by code to get the id, then reads by id, and checks both reads agree on the code.
        assertEquals(code, service.getBalancelist(byCode.getBalancelistId()).getBalancelistCode());
        Map<String, Object> map = new HashMap<>(Collections.singletonMap("tenantCode", tenant));
        map.put("dataState", 1);
        // The query for state 1 must return exactly the two batch codes and not the first save;
        // comparing sets ignores order.
        assertEquals(new HashSet<>(codes), service.queryBalancelistPage(map).getList().stream()
                .map(PteBalancelistDomain::getBalancelistCode).collect(Collectors.toSet()));
    }

    @Test
    void updatesStatesAndDeletes() {
        String code = (String) service.saveBalancelist(domain(null)).getDataObj();
        PteBalancelistDomain domain = domain(1);
        Integer id = service.getBalancelistByCode(tenant, code).getBalancelistId();
        domain.setBalancelistId(id);
        assertTrue(service.updateBalancelist(domain).isSuccess());
        assertTrue(service.updateBalancelistState(id, 2, 1, null).isSuccess());
        // Fails because the record is now in state 2, not the old state 1 that is given.
        assertFalse(service.updateBalancelistState(id, 3, 1, null).isSuccess());
        assertTrue(service.updateBalancelistStateByCode(tenant, code, 4, 2, Collections.singletonMap("tenantCode", tenant)).isSuccess());
        assertTrue(service.deleteBalancelist(id).isSuccess());
        assertNull(service.getBalancelist(id));
        // Expects five entries in order: the failed change to 3 adds none, and the final 4 comes
        // after the delete.
        assertEquals(Arrays.asList(0, 1, 2, 4, 4), service.querypteBalancelistOpPage(Collections.singletonMap("balancelistCode", code))
                .getList().stream().map(PteBalancelistOp::getDataState).collect(Collectors.toList()));
    }

    @Test
    void sendsAndConfirmsVerificationCodes() {
        Map<String, Object> map = new HashMap<>(Collections.singletonMap("mobile", "13800000000"));
        Object code = service.sendSaveBusUserinfoBuySendVerificationCode(tenant, map).getDataObj();
        map.put("verificationCode", "x");
        // A wrong code must be rejected before the right one is tried.
        assertFalse(service.sendSaveBusUserinfoBuyConfirmVerificationCode(tenant, map).isSuccess());
        map.put("verificationCode", code);
        assertTrue(service.sendSaveBusUserinfoBuyConfirmVerificationCode(tenant, map).isSuccess());
    }

    @Test
    void signsUploadsAndDownloadsContracts() {
        Map<String, Object> map = new HashMap<>(Collections.singletonMap("amount", "100"));
        String signed = (String) service.sendSaveBusUserinfoImmediateSignature(tenant, map).getDataObj();
        assertEquals("100", ((Map<?, ?>) service.downloadContract(tenant, signed, "u1", null).getDataObj()).get("amount"));
        map.put("tenantCode", tenant);
        // uploadContract takes only the map, so the tenant goes inside it.
        String uploaded = (String) service.uploadContract(map).getDataObj();
        assertEquals("100", ((Map<?, ?>) service.downloadContract(tenant, uploaded, "u1", null).getDataObj()).get("amount"));
    }

    /**
     * Posts one parameter with tenant and channel headers; a given user is logged in first and the
     * returned token is sent, while a null user sends no token.
     */
    private ResultActions call(String endpoint, String user, String name, Object value) throws Exception {
        MockHttpServletRequestBuilder request = post("/web/um/userinfoBank/" + endpoint)
                .header("tenantCode", tenant).header("channelCode", channel).param(name, String.valueOf(value));
        if (user != null) {
            PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.login");
            pmap.putParam("userPcode", user);
            request.header("token", htmlIBaseService.sendMesReBean(pmap).getDataObj());
        }
        return mvc.perform(request);
    }

    private int firstId(ResultActions actions) throws Exception {
        return JsonPath.read(actions.andReturn().getResponse().getContentAsString(), "$.list[0].userinfoBankId");
    }

    @Test
    void opensQueriesAndReopensAccounts() throws Exception {
        call("saveUserinfoBank.json", "alice", "userinfoBankjson", "{}").andExpect(jsonPath("$.success").value(true));
        // A second opening for the same user is refused with the existing-record message.
        call("saveUserinfoBank.json", "alice", "userinfoBankjson", "{}").andExpect(jsonPath("$.msg").value("已存在开户信息"));
        // With no token there is no session, so the save fails.
        call("saveUserinfoBank.json", null, "userinfoBankjson", "{}").andExpect(jsonPath("$.success").value(false));
        channel = "";
        // A blank channel makes bob's opening fail with the channelCode message; the channel is
        // restored right after.
        call("saveUserinfoBank.json", "bob", "userinfoBankjson", "{}").andExpect(jsonPath("$.msg").value("channelCode is required"));
        channel = "c1";
        // Only alice's record is in state 3 for this tenant, and its id is kept.
        int opened = firstId(call("queryUserinfoBankPage.json", null, "dataState", 3).andExpect(jsonPath("$.list.length()").value(1)));
        call("getUserinfoBank.json", "alice", "userinfoBankId", opened).andExpect(jsonPath("$.dataState").value(3))
                .andExpect(jsonPath("$.userinfoBankOcode").isNotEmpty()).andExpect(jsonPath("$.userinfoBankOcode1").isNotEmpty());
        // Bob reading alice's record gets no dataState back.
        call("getUserinfoBank.json", "bob", "userinfoBankId", opened).andExpect(jsonPath("$.dataState").doesNotExist());
        // Bob's refused opening left a record in state 2 with the refusal message as memo.
        int refused = firstId(call("queryUserinfoBankPage.json", null, "dataState", 2).andExpect(jsonPath("$.list[0].memo").value("channelCode is required")));
        String json = "{\"userinfoBankId\":" + refused + "}";
        // The update fails without a token and for alice; only bob, whose record it is, succeeds.
        call("updateUserinfoBank.json", null, "userinfoBankjson", json).andExpect(jsonPath("$.success").value(false));
        call("updateUserinfoBank.json", "alice", "userinfoBankjson", json).andExpect(jsonPath("$.success").value(false));
        call("updateUserinfoBank.json", "bob", "userinfoBankjson", json).andExpect(jsonPath("$.success").value(true));
        call("getUserinfoBank.json", "bob", "userinfoBankId", refused).andExpect(jsonPath("$.dataState").value(3));
    }
}
