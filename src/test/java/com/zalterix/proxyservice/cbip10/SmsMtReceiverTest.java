/*
 * Tests the CBIP 1.0 submit receiver by wiring it to lambda fakes and checking responses, hub
 * entries and saved receipts. The hub holds only one submit, so each test that accepts a submit
 * polls it before sending another, and an unpolled submit makes the next one expect -15. The
 * lambdas read level and allow on every call, so a test can change them between submits. Every
 * rejection is expected to save a Resp followed by a Report.
 */
package com.zalterix.proxyservice.cbip10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lxt2.base.persist.Report;
import com.lxt2.base.persist.Resp;
import com.lxt2.base.persist.SID;
import com.lxt2.clientinfo.ClientVerifyBase;
import com.lxt2.protocol.cbip10.Standard_Submit;
import com.lxt2.proxyservice.PSModule;
import com.lxt2.proxyservice.ProductVerify;
import com.zalterix.proxyservice.csa.CSASmsMtReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class SmsMtReceiverTest
{
    private static final String MOBILE = "13800000000";
    private final PSModule hub = new PSModule(1);
    private final List<Object> saved = new ArrayList<>();
    private final ProductVerify productVerify = new ProductVerify();
    private int level = 2;
    private boolean allow = true;
    /**
     * Field initializers run in order, so hub, saved, productVerify, level and allow already exist
     * when wire captures them.
     */
    private final Cbip10SmsMtReceiver receiver = wire(new Cbip10SmsMtReceiver());

    private Cbip10SmsMtReceiver wire(Cbip10SmsMtReceiver receiver)
    {
        // Module id 30 is the value assertRejected expects on each saved Report.
        receiver.setVerifyService(clientId -> new ClientVerifyBase(clientId, level, (short) 30));
        // Accepts exactly eleven digits starting with 1, so "12345" fails.
        receiver.setMobileValidator(mobile -> mobile.matches("1\\d{10}"));
        receiver.setStrategy((submit, clientId) -> allow);
        receiver.setPsModule(hub);
        receiver.setSid(new SID());
        receiver.setProductVerify(productVerify);
        receiver.setSaveLogger(saved::add);
        receiver.setMsgIdUtil(() -> "M1");
        // Client 7 may use only product 5; client and product ids are compared as strings.
        productVerify.setProducts(Map.of("7", Set.of("5")));
        return receiver;
    }

    private static Standard_Submit submit(String mobiles, int productId, int priority, String content)
    {
        Standard_Submit submit = new Standard_Submit();
        submit.setSequenceId(42);
        submit.setDestMobile(mobiles);
        submit.setProductID(productId);
        submit.setMessagePriority((short) priority);
        submit.setMessageContent(content.getBytes());
        return submit;
    }

    @Test
    public void acceptsValidSubmitIntoHub()
    {
        var response = receiver.receive(submit(MOBILE, 5, 0, "hi"), 7);
        var entered = hub.poll();
        assertEquals(0, response.getCommandStatus());
        assertEquals(42, response.getSequenceId());
        // The receiver is expected to copy the hub submit's sysSeq into srcSequenceId.
        assertEquals(entered.getSysSeq(), response.getSrcSequenceId());
        assertEquals(7, entered.getClientID());
    }

    @Test
    public void rejectsInvalidSubmitWithCodeAndReceipts()
    {
        // Expected codes: -2 for a bad or null mobile, -3 for empty content, -5 for a product not
        // registered to client 7 (0 and 6), and -8 once the strategy refuses.
        assertRejected(-2, submit("12345", 5, 0, "hi"));
        assertRejected(-2, submit(null, 5, 0, "hi"));
        assertRejected(-3, submit(MOBILE, 5, 0, ""));
        assertRejected(-5, submit(MOBILE, 0, 0, "hi"));
        assertRejected(-5, submit(MOBILE, 6, 0, "hi"));
        allow = false;
        assertRejected(-8, submit(MOBILE, 5, 0, "hi"));
        assertNull(hub.poll());
    }

    private void assertRejected(int code, Standard_Submit submit)
    {
        assertEquals(code, receiver.receive(submit, 7).getCommandStatus());
        // Expects the last two saved entities to be the Resp and then the Report; any other order
        // fails with a ClassCastException.
        Resp resp = (Resp) saved.get(saved.size() - 2);
        Report report = (Report) saved.get(saved.size() - 1);
        assertEquals(code, resp.getRespStatus());
        assertEquals(7, report.getClientID());
        assertEquals(30, report.getModuleId());
    }

    @Test
    public void answersMinus15WhenHubIsFull()
    {
        receiver.receive(submit(MOBILE, 5, 0, "hi"), 7);
        // The first submit fills the one-slot hub and is never polled.
        assertEquals(-15, receiver.receive(submit(MOBILE, 5, 0, "hi"), 7).getCommandStatus());
    }

    @Test
    public void csaChecksRecomputedProductId()
    {
        Cbip10SmsMtReceiver csa = wire(new CSASmsMtReceiver());
        // Replaces the products that wire set, since CSA is expected to check the recomputed id
        // rather than the raw one.
        productVerify.setProducts(Map.of("7", Set.of("1000700005")));
        assertEquals(0, csa.receive(submit(MOBILE, 5, 0, "hi"), 7).getCommandStatus());
        Standard_Submit negative = submit(MOBILE, 5, 0, "hi");
        csa.receive(negative, -1);
        // Expected recomputations of product 5: 1000700005 for client 7, 1000000005 for client -1,
        // and 3000000005 for client 20000, which exceeds int range.
        assertEquals(1000000005, negative.getProductID());
        Standard_Submit large = submit(MOBILE, 5, 0, "hi");
        csa.receive(large, 20000);
        assertEquals(3000000005L, large.getProductID());
    }

    @Test
    public void priorityFollowsClientLevel()
    {
        // Each row is client level, requested priority and expected hub priority: at level 2, 5
        // becomes 3, 1 stays 1 and 16 becomes 0; at level -1, 5 becomes 0.
        int[][] levelPriorityExpected = {{2, 5, 3}, {2, 1, 1}, {2, 16, 0}, {-1, 5, 0}};
        for (int[] c : levelPriorityExpected)
        {
            level = c[0];
            receiver.receive(submit(MOBILE, 5, c[1], "hi"), 7);
            // Polling also empties the hub for the next row.
            assertEquals(c[2], hub.poll().getPriority());
        }
    }

    @Test
    public void restoresMobilesAfterPendingSendList()
    {
        // The pending list overwrites the mobiles and then throws.
        receiver.setSendTaskList((submit, clientId) ->
        {
            submit.setDestMobile("1");
            throw new Exception("down");
        });
        Standard_Submit submit = submit(MOBILE + ",13900000000", 5, 0, "hi");
        // Success is still expected, and both original mobiles are expected back despite the
        // overwrite and the exception.
        assertEquals(0, receiver.receive(submit, 7).getCommandStatus());
        assertEquals(2, submit.getDestMobile().length);
        // With message format 34, the test expects the one-mobile array left by the pending list
        // to remain.
        submit.setMessageFormat(34);
        receiver.receive(submit, 7);
        assertEquals(1, submit.getDestMobile().length);
    }
}
