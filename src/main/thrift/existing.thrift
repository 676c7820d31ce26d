// Not generated: declares the structs that stand as hand-kept Java files in
// com.fendanex.acorn.thrift, so that facade.thrift can refer to them.
namespace java com.fendanex.acorn.thrift

include "base.thrift"

enum CollectionState {
  OnLine = 1,
  OffLine = 2
}

struct Solution {
  1: base.Integer id,
  2: string title,
  3: string characterization,
  4: string instruction,
  5: base.Integer coverImgId,
  6: list<base.SolutionImage> images,
  7: list<base.SolutionPart> parts,
  8: list<base.Activity> activities,
  9: base.Integer originalPrice,
  10: base.Integer soldCount,
  11: base.Integer activityId,
  12: base.Activity activity,
  13: base.SolutionState state,
  14: base.Integer remainCount,
  15: base.Integer deposit
}

struct PaymentInfo {
  1: string orderNo,
  2: string subject,
  3: string body,
  4: double totalFee,
  5: string sign
}

struct CollectionSolution {
  1: base.Integer collectionId,
  2: Solution solution
}

struct CollectionCommentResp {
  1: bool canComment,
  2: list<base.CollectionComment> comments
}

struct CollectionImage {
  1: base.Integer id,
  2: string imageUrl,
  3: string characterization,
  4: base.Integer orderIndex,
  5: base.Integer collectionId,
  6: optional base.RoomSpaceType spaceType
}

struct CollectionImageProduct {
  1: base.Integer imageId,
  2: base.Product product,
  3: base.Integer orderIndex,
  4: string characterization,
  5: base.Integer commentCount
}

struct UserEvent {
  1: string token,
  2: optional base.Integer userId,
  3: base.Long eventTime,
  4: string eventType,
  5: string targetObject,
  6: base.Integer targetObjectId
}

struct FavCaseStatus {
  1: base.Integer caseId,
  2: bool hasFav
}
