// lxt2 stand-in: the products of each client.
package com.lxt2.proxyservice;

import java.util.Map;
import java.util.Set;

import lombok.Setter;

public class ProductVerify
{
    @Setter
    private Map<String, Set<String>> products = Map.of();

    public boolean isValidID(String clientId, String productId)
    {
        return products.getOrDefault(clientId, Set.of()).contains(productId);
    }
}
