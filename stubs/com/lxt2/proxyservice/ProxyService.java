// lxt2 stand-in: the proxy service host. Wires the receiver named by args[0] and hands it each line
// typed on standard input: clientId productId priority mobile[,mobile] content
package com.lxt2.proxyservice;

import com.lxt2.base.persist.SID;
import com.lxt2.base.persist.Submit;
import com.lxt2.clientinfo.ClientVerifyBase;
import com.lxt2.protocol.cbip10.Standard_Submit;
import com.zalterix.proxyservice.cbip10.Cbip10SmsMtReceiver;
import com.zalterix.proxyservice.csa.CSASmsMtReceiver;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class ProxyService
{
    public static void main(String[] args) throws Exception
    {
        Cbip10SmsMtReceiver receiver = (Cbip10SmsMtReceiver) Class.forName(args[0])
                .getDeclaredConstructor().newInstance();
        Map<Integer, ClientVerifyBase> clients = Map.of(
                1, new ClientVerifyBase(1, 0, (short) 11), 2, new ClientVerifyBase(2, 3, (short) 12));
        ProductVerify productVerify = new ProductVerify();
        productVerify.setProducts(receiver instanceof CSASmsMtReceiver
                ? Map.of("1", Set.of("1000100010"), "2", Set.of("1000200010"))
                : Map.of("1", Set.of("10"), "2", Set.of("10")));
        Map<String, Integer> perSecond = new HashMap<>();
        PSModule hub = new PSModule(5);
        receiver.setVerifyService(clients::get);
        receiver.setMobileValidator(mobile -> mobile.matches("1\\d{10}"));
        receiver.setStrategy((submit, clientId) -> perSecond.merge(
                clientId + "@" + System.currentTimeMillis() / 1000, 1, Integer::sum) <= 3);
        receiver.setPsModule(hub);
        receiver.setSid(new SID());
        receiver.setProductVerify(productVerify);
        receiver.setSaveLogger(entity -> System.out.println("saved " + entity));
        receiver.setMsgIdUtil(() -> "M" + System.nanoTime());
        receiver.setSendTaskList((submit, clientId) -> System.out.println("pending " + submit.getDestMobileAll()));

        Scanner in = new Scanner(System.in);
        for (long sequenceId = 1; in.hasNextLine(); sequenceId++)
        {
            String[] field = in.nextLine().trim().split("\\s+", 5);
            int clientId = field.length < 4 ? 0 : Integer.parseInt(field[0]);
            if (!clients.containsKey(clientId))
            {
                System.out.println("refused");
                continue;
            }
            Standard_Submit submit = new Standard_Submit();
            submit.setSequenceId(sequenceId);
            submit.setProductID(Integer.parseInt(field[1]));
            submit.setMessagePriority(Short.parseShort(field[2]));
            submit.setDestMobile(field[3]);
            submit.setMessageContent((field.length > 4 ? field[4] : "").getBytes());
            System.out.println("response " + receiver.receive(submit, clientId));
        }
        for (Submit submit; (submit = hub.poll()) != null; )
        {
            System.out.println("hub " + submit);
        }
    }
}
