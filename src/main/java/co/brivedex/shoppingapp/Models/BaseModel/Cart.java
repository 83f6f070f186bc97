package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * The shop server's answer to a cart request: success 1 with one page of the priced cart, or
 * another success value with a message for the user.
 */
public class Cart {

    private int success;
    private String user_message;
    private Results results;

    public int getSuccess() {
        return success;
    }

    public String getUser_message() {
        return user_message;
    }

    public Results getResults() {
        return results;
    }

    public static class Results {
        private CartBase cart;
        private Pagination pagination;

        public CartBase getCart() {
            return cart;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }

    public static class Pagination {
        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
