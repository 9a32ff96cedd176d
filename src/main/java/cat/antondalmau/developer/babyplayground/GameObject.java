/*
 * Catalogue of the items the games show, each pairing a name with an image resource id and a sound
 * resource id, grouped into four static arrays: animals, letters, numbers and colors. The arrays
 * are public, static and not final, and GameObjectAdapter shuffles whichever one it picks in
 * place. Their order therefore changes while the process runs, and the new order is shared by
 * every holder of the same array. getId derives a numeric id from the name alone, so an item keeps
 * its id wherever the shuffle moves it.
 */
package cat.antondalmau.developer.babyplayground;

public class GameObject {

    /**
     * Sixteen animals. GameObjectAdapter also falls back to this array for any category string it
     * does not recognise, and it reorders this very array rather than a copy.
     */
    public static GameObject[] ANIMALS = {
            new GameObject("dog" , R.drawable.dog ,R.raw.dog),
            new GameObject("cat" , R.drawable.cat ,R.raw.cat),
            new GameObject("cow" , R.drawable.cow , R.raw.cow),
            new GameObject("donkey" , R.drawable.donkey, R.raw.donkey),
            new GameObject("elephant" , R.drawable.elephant , R.raw.elephant),
            new GameObject("frog" , R.drawable.frog , R.raw.frog),
            new GameObject("horse" , R.drawable.horse, R.raw.horse),
            new GameObject("lion" , R.drawable.lion , R.raw.lion),
            new GameObject("monkey" , R.drawable.monkey  , R.raw.monkey),
            new GameObject("owl" , R.drawable.owl  , R.raw.owl),
            new GameObject("pig" , R.drawable.pig , R.raw.pig),
            new GameObject("bird" , R.drawable.bird , R.raw.bird),
            new GameObject("chick" , R.drawable.chick , R.raw.chick),
            new GameObject("sheep" , R.drawable.sheep , R.raw.sheep),
            new GameObject("tiger" , R.drawable.tiger , R.raw.tiger) ,
            new GameObject("wolf" , R.drawable.wolf , R.raw.wolf)
    };

    /**
     * Twenty-six letters, each using the upper-case drawable for its image and a raw sound named
     * after the lower-case letter.
     */
    public static GameObject[] LETTERS = {
            new GameObject("a" , R.drawable.a_upper ,R.raw.a),
            new GameObject("b" , R.drawable.b_upper ,R.raw.b),
            new GameObject("c" , R.drawable.c_upper ,R.raw.c),
            new GameObject("d" , R.drawable.d_upper ,R.raw.d),
            new GameObject("e" , R.drawable.e_upper ,R.raw.e),
            new GameObject("f" , R.drawable.f_upper ,R.raw.f),
            new GameObject("g" , R.drawable.g_upper ,R.raw.g),
            new GameObject("h" , R.drawable.h_upper ,R.raw.h),
            new GameObject("i" , R.drawable.i_upper ,R.raw.i),
            new GameObject("j" , R.drawable.j_upper ,R.raw.j),
            new GameObject("k" , R.drawable.k_upper ,R.raw.k),
            new GameObject("l" , R.drawable.l_upper ,R.raw.l),
            new GameObject("m" , R.drawable.m_upper ,R.raw.m),
            new GameObject("n" , R.drawable.n_upper ,R.raw.n),
            new GameObject("o" , R.drawable.o_upper ,R.raw.o),
            new GameObject("p" , R.drawable.p_upper ,R.raw.p),
            new GameObject("q" , R.drawable.q_upper ,R.raw.q),
            new GameObject("r" , R.drawable.r_upper ,R.raw.r),
            new GameObject("s" , R.drawable.s_upper ,R.raw.s),
            new GameObject("t" , R.drawable.t_upper ,R.raw.t),
            new GameObject("u" , R.drawable.u_upper ,R.raw.u),
            new GameObject("v" , R.drawable.v_upper ,R.raw.v),
            new GameObject("w" , R.drawable.w_upper ,R.raw.w),
            new GameObject("x" , R.drawable.x_upper ,R.raw.x),
            new GameObject("y" , R.drawable.y_upper ,R.raw.y),
            new GameObject("z" , R.drawable.z_upper ,R.raw.z)
    };

    /**
     * Ten numbers named "n1" through "n10". The "n" prefix keeps the resource names valid, since
     * Android resource names cannot start with a digit.
     */
    public static GameObject[] NUMBERS = {
            new GameObject("n1" , R.drawable.n1 ,R.raw.n1),
            new GameObject("n2" , R.drawable.n2 ,R.raw.n2),
            new GameObject("n3" , R.drawable.n3 ,R.raw.n3),
            new GameObject("n4" , R.drawable.n4 ,R.raw.n4),
            new GameObject("n5" , R.drawable.n5 ,R.raw.n5),
            new GameObject("n6" , R.drawable.n6 ,R.raw.n6),
            new GameObject("n7" , R.drawable.n7 ,R.raw.n7),
            new GameObject("n8" , R.drawable.n8 ,R.raw.n8),
            new GameObject("n9" , R.drawable.n9 ,R.raw.n9),
            new GameObject("n10" , R.drawable.n10 ,R.raw.n10)
    };

    /**
     * Ten colors, each with a drawable and a sound of the same name.
     */
    public static GameObject[] COLORS = {
            new GameObject("white" , R.drawable.white ,R.raw.white),
            new GameObject("black" , R.drawable.black ,R.raw.black),
            new GameObject("red" , R.drawable.red ,R.raw.red),
            new GameObject("green" , R.drawable.green ,R.raw.green),
            new GameObject("blue" , R.drawable.blue ,R.raw.blue),
            new GameObject("purple" , R.drawable.purple ,R.raw.purple),
            new GameObject("yellow" , R.drawable.yellow ,R.raw.yellow),
            new GameObject("orange" , R.drawable.orange ,R.raw.orange),
            new GameObject("brown" , R.drawable.brown ,R.raw.brown),
            new GameObject("pink" , R.drawable.pink ,R.raw.pink)
    };

    /**
     * The name serves both as the item's label and as the source of getId, so it must be non-null,
     * or getId throws a NullPointerException.
     */
    private String name;
    /**
     * Drawable resource id from the generated R class; GameObjectAdapter passes it to Glide to
     * fill a grid cell.
     */
    private int idImage;
    /**
     * Raw resource id of the item's sound.
     */
    private int idSound;

    public GameObject(String name, int idImage , int idSound) {
        this.name = name;
        this.idImage = idImage;
        this.idSound = idSound;
    }

    public String getName() {
        return name;
    }

    public int getIdImage() {
        return idImage;
    }

    public int getIdSound() {
        return idSound;
    }

    /**
     * String.hashCode depends only on the characters, so the same name always yields the same id
     * across shuffles and restarts. For example, "a" gives 97, and "n1" gives 110 * 31 + 49 =
     * 3459.
     */
    public int getId() {
        return name.hashCode();
    }
}
