/*
 * Keeps one shared list of customization products and a count for a single customization id. The
 * count is set differently by each method: setProducts and removeProduct recompute it from the
 * list size, clearProducts zeroes it, updateCount takes it from the change bean, and addProduct
 * leaves it alone. updateCountInList applies a quantity change to an outside list and passes each
 * match on to the cart through updateCount.
 */
package com.galvenix.shb.redesign.base.selection;

import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 定制化服务购物车（单例）
 * 管理定制化方案中的产品列表、数量等
 */
public class CustomizationCart
{
    /**
     * 定制化方案ID
     */
    private String customizationId;

    /**
     * 购物车产品集合
     * 注意：目前未使用
     */
    private HashMap<String, List<MCustomizationProduct>> productMap;

    /**
     * 购物车总数量
     */
    private int count;

    /**
     * 产品列表
     */
    private List<MCustomizationProduct> products;

    public String getCustomizationId()
    {
        return this.customizationId;
    }

    public void setCustomizationId(String id)
    {
        this.customizationId = id;
    }

    private CustomizationCart()
    {
        // The list starts empty, so addProduct, removeProduct and updateCount can run before
        // setProducts is called.
        products = new ArrayList<MCustomizationProduct>();
        productMap = new HashMap<String, List<MCustomizationProduct>>();
    }

    private static CustomizationCart instance;

    /**
     * 获取单例实例
     */
    public static CustomizationCart getInstance()
    {
        if (instance == null)
        {
            instance = new CustomizationCart();
        }

        return instance;
    }

    public void setProducts(List<MCustomizationProduct> products)
    {
        // Adopts the caller's list itself, so later cart edits change it. The list must be
        // non-null because its size is read at once.
        this.products = products;
        count = this.products.size();
    }

    public List<MCustomizationProduct> getProducts()
    {
        return products;
    }

    /**
     * 清空所有产品
     */
    public void clearProducts()
    {
        // An already empty list leaves count untouched, so a count set earlier by updateCount
        // survives.
        if (!CollectionUtils.isEmpty(products))
        {
            products.clear();
            count = 0;
        }
    }

    public int getCount()
    {
        return count;
    }

    /**
     * 添加产品
     */
    public void addProduct(MCustomizationProduct product)
    {
        // Null products are ignored, and count is not changed here.
        if (product != null)
        {
            products.add(product);
        }
    }

    /**
     * 移除产品
     *
     * @return 移除的位置，-1表示未找到
     */
    public int removeProduct(MCustomizationProduct product)
    {
        if (product == null)
        {
            return -1;
        }

        boolean isExist = false;
        int position = 0;

        String productCode = product.getProductCode();
        Iterator<MCustomizationProduct> iterator = products.iterator();

        while (iterator.hasNext())
        {
            MCustomizationProduct next = iterator.next();

            // Matching is by product code, and every entry with that code is removed. The reported
            // position comes from indexOf on the passed object, taken before its removal. Example:
            // with codes [A, B] and the B object passed, the method returns 1 and the list becomes
            // [A].
            if (productCode.equals(next.getProductCode()))
            {
                isExist = true;
                position = products.indexOf(product);
                iterator.remove();
            }
        }

        this.count = products.size();

        return isExist && position >= 0 ? position : -1;
    }

    /**
     * 更新产品数量
     *
     * @param product 产品数据
     * @param bean    数量变更数据
     */
    public void updateCount(MCustomizationProduct product, MChangeCustomizationCount bean)
    {
        if (product == null || bean == null)
            return;

        // count takes the total from the bean before the list is scanned, so it follows the bean
        // even when the product is not in the list.
        this.count = bean.getSize();

        String productCode = product.getProductCode();
        boolean isExist = false;

        Iterator<MCustomizationProduct> iterator = products.iterator();

        while (iterator.hasNext())
        {
            MCustomizationProduct next = iterator.next();

            if (productCode.equals(next.getProductCode()))
            {
                isExist = true;

                // An amount of 0 sets the entry's select flag to 2, restores its cart amount to
                // the product's solution count and then drops it from the cart. Any other amount
                // only updates the cart amount.
                if (bean.getAmount() == 0)
                {
                    next.setIsSelect(2);
                    next.setCartAmount(product.getSolutionCount());
                    iterator.remove();
                }
                else
                {
                    next.setCartAmount(bean.getAmount());
                }
            }
        }

        // 购物车中新增产品（方案中未包含）
        if (!isExist && bean.getAmount() != 0)
        {
            // Only a nonzero amount adds an entry. The passed object itself goes into the list,
            // with select flag 1.
            product.setCartAmount(bean.getAmount());
            product.setIsSelect(1);
            addProduct(product);
        }
    }

    /**
     * 在指定列表中更新产品数量
     *
     * @param product 产品数据
     * @param bean    数量变更数据
     * @param list    目标列表
     * @return 更新后的列表
     */
    public List<MCustomizationProduct> updateCountInList(MCustomizationProduct product, MChangeCustomizationCount bean, List<MCustomizationProduct> list)
    {
        if (product == null || bean == null)
        {
            return list;
        }

        String productCode = product.getProductCode();

        // The list must be non-null. Each match is updated, then passed to updateCount, so the
        // cart receives that element itself when its code is not in the cart yet. Example: amount
        // 3 for code A gives the list entry flag 1 and amount 3, and adds A to the cart or updates
        // it there.
        for (MCustomizationProduct next : list)
        {
            if (productCode.equals(next.getProductCode()))
            {
                if (bean.getAmount() == 0)
                {
                    next.setIsSelect(2);
                    next.setCartAmount(product.getSolutionCount());
                }
                else
                {
                    next.setIsSelect(1);
                    next.setCartAmount(bean.getAmount());
                }

                updateCount(next, bean);
            }
        }

        return list;
    }
}
