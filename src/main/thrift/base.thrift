// Generated at build time: the typedefs and the types that the hand-kept structs in
// com.fendanex.acorn.thrift refer to.
namespace java com.fendanex.acorn.thrift

typedef i32 Integer
typedef i64 Long

enum SolutionState {
  OnLine = 1,
  OffLine = 2
}

struct SolutionImage {
}

struct SolutionPart {
}

struct Activity {
}

struct RoomSpaceType {
}

struct CollectionComment {
}

struct ProductImage {
  1: Integer id,
  2: string imageUrl,
  3: Integer orderIndex,
  4: Integer productId
}

struct ProductStore {
  1: double price
}

struct ProductTaoBaoStore {
  1: double price
}

struct Product {
  1: Integer id,
  2: string name,
  3: Integer coverImgId,
  4: list<ProductImage> images,
  5: list<ProductStore> productStores,
  6: list<ProductTaoBaoStore> taobaoStores
}
