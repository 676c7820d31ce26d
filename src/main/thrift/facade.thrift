// Generated at build time: the backend's types and FacadeService.
namespace java com.fendanex.acorn.thrift

include "base.thrift"
include "existing.thrift"

enum RenderType {
  Normal = 1
}

exception InvalidOperation {
  1: base.Integer what,
  2: string why
}

struct ApiAccess {
  1: string methodName,
  2: base.Long startTime,
  3: base.Integer costTime,
  4: string netType,
  5: bool success
}

struct ImgAccess {
  1: string url,
  2: base.Long startTime,
  3: base.Integer costTime,
  4: string netType,
  5: bool success
}

struct CategoryStyle {
  1: base.Integer id,
  2: string name
}

struct StyleCategory {
  1: base.Integer id,
  2: string name
}

struct RoomAreaType {
  1: base.Integer id,
  2: string name,
  3: string typeDesc
}

struct City {
  1: base.Integer id,
  2: string name,
  3: string code
}

struct CollectionQuery {
  1: string keyword,
  2: base.Integer categoryId,
  3: base.Integer reserved,
  4: double score,
  5: base.Integer pageSize,
  6: base.Integer cityId
}

struct Designer {
  1: base.Integer id,
  2: string name,
  3: string avatarUrl,
  4: string title,
  5: string characterization,
  6: base.Integer collectionCount,
  7: base.Integer followerCount,
  8: string website,
  9: string mobile,
  10: base.Integer designPrice,
  11: string wxqUrl
}

struct DecoCollection {
  1: base.Integer id,
  2: string title,
  3: base.Integer categoryId,
  4: base.Long lastUpdateTime,
  5: base.Integer productCount,
  6: list<string> tags,
  7: double rankIndex,
  8: base.Integer shareCount,
  9: base.Integer designerId,
  10: list<existing.CollectionImage> images,
  11: base.Integer coverImgId,
  12: RenderType renderType,
  13: bool hasSolution,
  14: bool hasActivity,
  15: base.Integer minTotalPrice,
  16: string houseType,
  17: string roomTypeImage,
  18: string characterization,
  19: bool canQuote,
  20: base.Integer houseTypeId,
  21: string categoryStyle
}

struct CollectionsAndRelatedDesigners {
  1: list<DecoCollection> collections,
  2: list<Designer> designers
}

struct DeviceRegisteReq {
  1: string deviceId,
  2: string versionName
}

struct FavoriteDesigner {
  1: Designer designer,
  2: base.Long favoriteTime
}

struct User {
  1: base.Integer id,
  2: string name,
  3: string mobile
}

struct TeamLeader {
  1: base.Integer id,
  2: string name,
  3: string idPic,
  4: string avatarPic,
  5: bool isCertified,
  6: string mobile,
  7: string title,
  8: User user
}

struct QuotationItem {
  1: string name,
  2: double laborPrice,
  3: double materialPrice
}

struct QuotationGroup {
  1: string name,
  2: double area,
  3: double laborPrice,
  4: double materialPrice,
  5: list<QuotationItem> quotationItems
}

struct LeaderQuotation {
  1: base.Integer id,
  2: TeamLeader teamLeader,
  3: string title,
  4: double totalPrice,
  5: string remark,
  6: double rankIndex,
  7: list<QuotationGroup> groups
}

struct ProductComment {
}

service FacadeService {
  string regDeviceToken(1: DeviceRegisteReq req) throws (1: InvalidOperation err),
  base.Integer retreiveLocationCityId() throws (1: InvalidOperation err),
  map<string, string> retrieveServerConfig() throws (1: InvalidOperation err),
  list<RoomAreaType> findRoomAreaTypes() throws (1: InvalidOperation err),
  list<CategoryStyle> findCategoryStyles() throws (1: InvalidOperation err),
  CollectionsAndRelatedDesigners findCollectionAndDesigners(1: base.Integer reserved, 2: double score, 3: base.Integer pageSize, 4: base.Integer cityId, 5: string token) throws (1: InvalidOperation err),
  CollectionsAndRelatedDesigners queryCollectionAndDesigners(1: CollectionQuery query, 2: string token) throws (1: InvalidOperation err),
  list<DecoCollection> findCollectionsByDesignerId(1: base.Integer designerId, 2: string token) throws (1: InvalidOperation err),
  list<Designer> retrieveDesigner(1: base.Integer page, 2: base.Integer size, 3: string token) throws (1: InvalidOperation err),
  void uploadEvent(1: list<existing.UserEvent> events, 2: string token) throws (1: InvalidOperation err),
  void uploadNetAccessStatistics(1: list<ApiAccess> apiAccesses, 2: list<ImgAccess> imgAccesses) throws (1: InvalidOperation err)
}
