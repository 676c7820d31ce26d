/*
 * Static converters between the Thrift transport types and the ORMLite entity types. Most methods
 * turn a Thrift list into an ArrayList of entities by passing each element to that entity's
 * constructor. Four go the other way, building Thrift objects from stored entities, and two build
 * a joined string or an id-to-name map. Quotations are the one nested path: Quotation2Entity
 * builds the quotation entity first, then its groups and team leader, and groups going back to
 * Thrift convert their items in turn. The class holds no state, and every list argument must be
 * non-null, because each loop reads its size or iterates it.
 */
package com.fendanex.acorn.db;

import com.fendanex.acorn.entity.ApiAccessStatus;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FavoriteDesignerEntity;
import com.fendanex.acorn.entity.ImageAccessStatus;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.acorn.entity.ProductImageEntity;
import com.fendanex.acorn.entity.ProductStoreEntity;
import com.fendanex.acorn.entity.ProductTaobaoStoreEntity;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.QuotationItemEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.StyleCategoryEntity;
import com.fendanex.acorn.entity.TeamLeaderEntity;
import com.fendanex.acorn.thrift.ApiAccess;
import com.fendanex.acorn.thrift.CategoryStyle;
import com.fendanex.acorn.thrift.City;
import com.fendanex.acorn.thrift.CollectionImageProduct;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.Designer;
import com.fendanex.acorn.thrift.FavoriteDesigner;
import com.fendanex.acorn.thrift.ImgAccess;
import com.fendanex.acorn.thrift.LeaderQuotation;
import com.fendanex.acorn.thrift.ProductComment;
import com.fendanex.acorn.thrift.ProductImage;
import com.fendanex.acorn.thrift.ProductStore;
import com.fendanex.acorn.thrift.ProductTaoBaoStore;
import com.fendanex.acorn.thrift.QuotationGroup;
import com.fendanex.acorn.thrift.QuotationItem;
import com.fendanex.acorn.thrift.RoomAreaType;
import com.fendanex.acorn.thrift.StyleCategory;
import com.fendanex.acorn.thrift.TeamLeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据模型转换
 */
public class Convert {

    /**
     * Builds one group entity per Thrift group and passes the same leaderQuotationId to each, so
     * every group carries its parent quotation's id; order is kept, and an empty list gives an
     * empty result.
     */
    public static ArrayList<QuotationGroupEntity> QuotationGroup2Entity(List<QuotationGroup> data, int leaderQuotationId) {
        ArrayList<QuotationGroupEntity> results = new ArrayList<QuotationGroupEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new QuotationGroupEntity(data.get(i), leaderQuotationId));
        }
        return results;
    }

    /**
     * Converts stored groups back to Thrift and nests each group's items under it; the result
     * keeps the input order.
     */
    public static ArrayList<QuotationGroup> QuotationGroupEntity2Thrift(List<QuotationGroupEntity> data) {
        ArrayList<QuotationGroup> results = new ArrayList<QuotationGroup>();
        for (int i = 0; i < data.size(); i++) {
            QuotationGroupEntity group = data.get(i);
            // The items slot gets null here and is filled on the next line, so this constructor
            // never sees the entity item list.
            QuotationGroup quotationGroup = new QuotationGroup(group.getName(), group.getArea(), group.getLaborPrice(), group.getMaterialPrice(), null);
            // group.getItems() must be non-null, because QuotationItemEntity2Thrift calls size()
            // on it; a group with no items needs an empty list.
            quotationGroup.setQuotationItems(QuotationItemEntity2Thrift(group.getItems()));
            results.add(quotationGroup);
        }
        return results;
    }

    /**
     * Only the name, labor price and material price of each item are copied into the Thrift item.
     */
    public static ArrayList<QuotationItem> QuotationItemEntity2Thrift(List<QuotationItemEntity> data) {
        ArrayList<QuotationItem> results = new ArrayList<QuotationItem>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new QuotationItem(data.get(i).getName(), data.get(i).getLaborPrice(), data.get(i).getMaterialPrice()));
        }
        return results;
    }

    public static TeamLeaderEntity TeamLeader2Entity(TeamLeader data) {
        return new TeamLeaderEntity(data);
    }

    /**
     * Converts one quotation and its children so that groups and team leader are never left null;
     * code reading the entity can iterate the groups and read the team leader without null checks.
     */
    public static LeaderQuotationEntity Quotation2Entity(LeaderQuotation data, int orderId) {
        LeaderQuotationEntity e = new LeaderQuotationEntity(data, orderId);
        if (data.getGroups() != null) {
            // Groups are built after the quotation entity so they can take e.getId(), which is
            // whatever id the LeaderQuotationEntity constructor set from data and orderId.
            e.setGroups(QuotationGroup2Entity(data.getGroups(), e.getId()));
        } else {
            e.setGroups(new ArrayList<QuotationGroupEntity>());
        }
        if (data.getTeamLeader() != null) {
            e.setTeamLeader(TeamLeader2Entity(data.getTeamLeader()));
        } else {
            // A missing team leader becomes an empty TeamLeaderEntity from its no-argument
            // constructor rather than null.
            e.setTeamLeader(new TeamLeaderEntity());
        }

        return e;
    }

    /**
     * Applies the single-quotation overload to each element with the same orderId, so every
     * quotation in the list shares it.
     */
    public static ArrayList<LeaderQuotationEntity> Quotation2Entity(List<LeaderQuotation> data, int orderId) {
        ArrayList<LeaderQuotationEntity> results = new ArrayList<LeaderQuotationEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(Quotation2Entity(data.get(i), orderId));
        }
        return results;
    }

    public static DesignerEntity Designer2Entity(Designer data) {
        return new DesignerEntity(data);
    }

    public static ArrayList<DesignerEntity> Designer2Entity(List<Designer> data) {
        ArrayList<DesignerEntity> results = new ArrayList<DesignerEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(Designer2Entity(data.get(i)));
        }
        return results;
    }

    public static CaseEntity DecoCollection2Entity(DecoCollection data) {
        return new CaseEntity(data);
    }

    public static ArrayList<CaseEntity> DecoCollection2Entity(List<DecoCollection> data) {
        ArrayList<CaseEntity> results = new ArrayList<CaseEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(DecoCollection2Entity(data.get(i)));
        }
        return results;
    }

    /**
     * Builds a case product and copies its product's images, stores and Taobao stores into entity
     * lists. data.getProduct() and all three of its lists must be non-null, because each helper
     * calls size() on its list.
     */
    private static CaseProductEntity CollectionImageProduct2CaseProductEntity(CollectionImageProduct data, int collectionId) {
        CaseProductEntity e = new CaseProductEntity(data, collectionId);
        e.setImages(ProductImage2Entity(data.getProduct().getImages()));
        e.setStores(ProductStore2Entity(data.getProduct().getProductStores()));
        e.setTaobaoStores(ProductTaobaoStore2Entity(data.getProduct().getTaobaoStores()));
        return e;
    }

    /**
     * Every resulting entity gets the same collectionId, which ties all of them to one case.
     */
    public static ArrayList<CaseProductEntity> CollectionImageProduct2CaseProductEntity(List<CollectionImageProduct> data, int collectionId) {
        ArrayList<CaseProductEntity> results = new ArrayList<CaseProductEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(CollectionImageProduct2CaseProductEntity(data.get(i), collectionId));
        }
        return results;
    }

    private static ArrayList<ProductImageEntity> ProductImage2Entity(List<ProductImage> data) {
        ArrayList<ProductImageEntity> results = new ArrayList<ProductImageEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new ProductImageEntity(data.get(i)));
        }
        return results;
    }

    private static ArrayList<ProductStoreEntity> ProductStore2Entity(List<ProductStore> data) {
        ArrayList<ProductStoreEntity> results = new ArrayList<ProductStoreEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new ProductStoreEntity(data.get(i)));
        }
        return results;
    }

    private static ArrayList<ProductTaobaoStoreEntity> ProductTaobaoStore2Entity(List<ProductTaoBaoStore> data) {
        ArrayList<ProductTaobaoStoreEntity> results = new ArrayList<ProductTaobaoStoreEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new ProductTaobaoStoreEntity(data.get(i)));
        }
        return results;
    }

    public static ArrayList<ProductCommentEntity> ProductComment2Entity(List<ProductComment> data) {
        ArrayList<ProductCommentEntity> results = new ArrayList<ProductCommentEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new ProductCommentEntity(data.get(i)));
        }
        return results;
    }

    public static ArrayList<FavoriteDesignerEntity> FavoriteDesigner2Entity(List<FavoriteDesigner> data) {
        ArrayList<FavoriteDesignerEntity> results = new ArrayList<FavoriteDesignerEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new FavoriteDesignerEntity(data.get(i)));
        }
        return results;
    }

    public static ArrayList<CityEntity> City2Entity(List<City> data) {
        ArrayList<CityEntity> results = new ArrayList<CityEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new CityEntity(data.get(i)));
        }
        return results;
    }

    /**
     * Copies method name, start time, cost time, network type and success flag into each
     * ApiAccess, in that constructor order.
     */
    public static ArrayList<ApiAccess> ApiAccessEntity2Thrift(List<ApiAccessStatus> data) {
        ArrayList<ApiAccess> results = new ArrayList<ApiAccess>();
        for (int i = 0; i < data.size(); ++i) {
            ApiAccessStatus status = data.get(i);
            ApiAccess access = new ApiAccess(status.getMethodName(), status.getStartTime(),
                    status.getCostTime(), status.getNetType(), status.isSuccess());
            results.add(access);
        }
        return results;
    }

    public static ArrayList<ImgAccess> ImageAccessEntity2Thrift(List<ImageAccessStatus> data) {
        ArrayList<ImgAccess> results = new ArrayList<ImgAccess>();
        for (int i = 0; i < data.size(); ++i) {
            ImageAccessStatus status = data.get(i);
            // The first constructor argument is a constant empty string, not a value read from the
            // status; the other four fields are copied as in ApiAccessEntity2Thrift.
            ImgAccess access = new ImgAccess("", status.getStartTime(),
                    status.getCostTime(), status.getNetType(), status.isSuccess());
            results.add(access);
        }
        return results;
    }

    /**
     * Joins the strings with commas and no spaces: ["a", "b", "c"] gives "a,b,c", a single element
     * gives no comma, and an empty list gives an empty string.
     */
    public static String ListString2String(List<String> data) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); ++i) {
            builder.append(data.get(i));
            // The comma goes only between elements: for size 3 it follows indexes 0 and 1 but not
            // 2, so there is no trailing separator.
            if (i < data.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static ArrayList<RoomAreaTypeEntity> RoomAreaType2Entity(List<RoomAreaType> data) {
        ArrayList<RoomAreaTypeEntity> results = new ArrayList<RoomAreaTypeEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new RoomAreaTypeEntity(data.get(i)));
        }
        return results;
    }

    public static ArrayList<StyleCategoryEntity> StyleCategory2Entity(List<StyleCategory> data) {
        ArrayList<StyleCategoryEntity> results = new ArrayList<StyleCategoryEntity>();
        // A for-each loop here instead of an index loop has the same effect, one entity per
        // element in order, and a null list still throws NullPointerException.
        for (StyleCategory t : data) {
            results.add(new StyleCategoryEntity(t));
        }
        return results;
    }


    public static ArrayList<CategoryStyleEntity> CategoryStyle2Entity(List<CategoryStyle> data) {
        ArrayList<CategoryStyleEntity> results = new ArrayList<CategoryStyleEntity>();
        for (int i = 0; i < data.size(); i++) {
            results.add(new CategoryStyleEntity(data.get(i)));
        }
        return results;
    }

    /**
     * Builds an id-to-name lookup; the HashMap does not keep the input order.
     */
    public static Map<Integer, String> StyleCategoryDso2Map(List<StyleCategoryEntity> data) {
        Map<Integer, String> result = new HashMap<Integer, String>();
        for (int i = 0; i < data.size(); i++) {
            // A repeated id overwrites the earlier entry: id 3 with "A" and then id 3 with "B"
            // leaves only 3 with "B".
            result.put(data.get(i).getId(), data.get(i).getName());
        }
        return result;
    }
}
