/*
 * Fetches one page of collections and their designers from the server and converts them to local
 * entities. It links each case to its designer and replaces the locally cached cases for the same
 * category and keyword. The result carries the cases, a has_more flag, the city id and a key built
 * from keyword and category.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.db.CaseRepository;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.db.DesignerRepository;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.thrift.CollectionQuery;
import com.fendanex.acorn.thrift.CollectionsAndRelatedDesigners;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.Designer;
import com.fendanex.acorn.thrift.FacadeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.thrift.TException;

public class CollectionSearchAction implements ThriftCall {

    private int categoryId;
    private String keyword;
    private double score;
    private int pageSize;
    private int cityId;
    private DesignerRepository designerRepository;
    private CaseRepository caseRepository;
    public CollectionSearchAction(int categoryId
            , String keyword
            , double score
            , int pageSize
            , int cityId
            , CaseRepository caseRepository
            , DesignerRepository designerRepository) {
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.score = score;
        this.pageSize = pageSize;
        this.cityId = cityId;
        this.caseRepository=caseRepository;
        this.designerRepository=designerRepository;
    }

    @Override
    public int getActionId() {
        return 2001;
    }

    /**
     * Orders a case's frames by ascending order index, so a frame with index 1 comes before one
     * with index 2.
     */
    Comparator<CaseImage>orderComparator=new Comparator<CaseImage>() {
        @Override
        public int compare(CaseImage lhs, CaseImage rhs) {
            return lhs.getOrderIndex()-rhs.getOrderIndex();
        }
    };
    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        boolean hasMore = false;

        CollectionsAndRelatedDesigners collectionsAndRelatedDesigners;
        // With no keyword and a negative category, the plain browse call is used. Any keyword, or
        // a category of 0 or more, switches to the query call with both filters. Both calls
        // request offset 0.
        if (TextUtils.isEmpty(keyword) && categoryId<0) {
            collectionsAndRelatedDesigners = iface.findCollectionAndDesigners(0, score, pageSize, cityId, MLApplication.token);
        } else {
            collectionsAndRelatedDesigners = iface.queryCollectionAndDesigners(new CollectionQuery(keyword, categoryId, 0, score, pageSize, cityId), MLApplication.token);
        }
        // Cached cases for this category and keyword are deleted before the response is examined,
        // so a reply with no collections leaves that cache empty.
        caseRepository.delete(categoryId,keyword);
        List<DecoCollection> collections = collectionsAndRelatedDesigners.getCollections();
        List<Designer> thriftDesigners=collectionsAndRelatedDesigners.getDesigners();

        List<CaseEntity>cases=null;
        if (collections!=null) {
            // A full page means more may follow: with pageSize 20, 20 collections set hasMore to
            // true and 15 set it to false.
            hasMore = collections.size() >= pageSize;
            cases = Convert.DecoCollection2Entity(collections);
            List<DesignerEntity>designers=Convert.Designer2Entity(thriftDesigners);
            List<CaseEntity>unassignedCases=new ArrayList<CaseEntity>();
            unassignedCases.addAll(cases);


            //给case的图片排序，并把case关联到对应的designer
            for (int i=0;i<unassignedCases.size();i++){
                Collections.sort(unassignedCases.get(i).getFrames(),orderComparator);
            }
            // Each matched case is removed from unassignedCases and j is decremented, so the case
            // that shifts into slot j is not skipped. A case whose designer id matches no returned
            // designer gets no designer link. A designer with no cases gets an empty works list.
            for (int i=0;i<designers.size();i++){
                int designerId=designers.get(i).getId();
                List<CaseEntity>works=new ArrayList<CaseEntity>();
                designers.get(i).setWorks(works);
                for (int j=0;j<unassignedCases.size();j++){
                        if (designerId==unassignedCases.get(j).getDesignerId()){
                            works.add(unassignedCases.get(j));
                            unassignedCases.get(j).setDesigner(designers.get(i));
                            unassignedCases.remove(j);//把用过的数据清洗一下，减少循环次数
                            j--;
                        }
                }
            }

            // Cases and designers are saved only when the server returned collections.
            caseRepository.createOrUpdate(cases);
            designerRepository.createOrUpdate(designers);
        }


        Bundle bundle = new Bundle();
        bundle.putBoolean("has_more", hasMore);
        bundle.putInt("city_id", cityId);

        // When collections is null, cases stays null and has_more is false. The key is keyword +
        // ":" + categoryId, so keyword "sofa" with category 5 gives "sofa:5".
        return new OperationResult(bundle, cases, keyword + ":" + categoryId);
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }


}
