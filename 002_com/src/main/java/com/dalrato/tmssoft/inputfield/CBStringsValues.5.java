package com.dalrato.tmssoft.inputfield;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.Iterator;
import java.util.Vector;

public class CBStringsValues {

	/** 
	 * Dieses Array gibt an welche Signale nicht angezeigt werden sollen.
	 */
	public static int[] ignoreList=null; 
	
	/**
	 * Gibt das sortierte reine Text Array f?r die passende Firmwareversion zur?ck.
	 */
	public static String[] getTextArray(int type, double firmwareVersion){
		String[] value=null;
		
	    Items items=getArray(type);
	    items=sorting(items);
	    
	    value=makeTextArray(items, firmwareVersion);
	        
		return value;
	}

	/**
	 * Gibt das reine Text Array f?r die passende Firmwareversion und Lizenz zur?ck.
	 */
	public static String[] getTextArray(int type, double firmwareVersion, Lizenz lizenz){
		String[] value=null;
		
	    Items items=getArray(type);
	    
	    value=makeTextArray(items, firmwareVersion, lizenz);
	        
		return value;
	}

	/**
	 * Gibt eine Liste der auf die Firmware passenden Zeichenketten zur?ck
	 */
	public static Items getItems(int type, double firmwareVersion, Lizenz lizenz){

		Items items=getArray(type);

		//Unpassende rausfiltern
		destiliereItems(items, firmwareVersion, lizenz);

		return items;
	}


	/**
	 * Liefert den Text, der zum Parameter 'orbisId' im gefilterten Text Array geh?rt.
	 */
	public static String getText(int orbisId, int type, double firmwareVersion, Lizenz lizenz){
		int index=getIndex(orbisId, type, firmwareVersion, lizenz);
		String[] array=getTextArray(type, firmwareVersion, lizenz);
		return array[index];
	}

//-----------------------------------------------------------------------

	/**
	 * Liefert die Tooltiptexte der Items. Das Array ist entsprechend der Firmwareversion
	 * und Lizenz gefiltert und enth?lt f?r die nicht passenden Elemente null.
	 *
	 * @param items Items des Interesses
	 * @param firmwareVersion Einsatzfirmware
	 * @param glizenz Lizenz des Ger?tes
	 * @return ToolTipArray gefiltert f?r firmwareVersion
	 */
	public static String[] makeToolTipTexte(Items items, double firmwareVersion, Lizenz glizenz){




	    String[] texte=new String[items.length()];

	    for(int i=0;i<items.length();i++){

	        if((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0)){
                Lizenz lizenz=items.getLizenz(i);
                if(lizenz==null||lizenz.isLizenzOk(glizenz)){
                    if(isNoIgnore(items.getValue(i))){
    	                texte[i]=items.getText(i);
                	}
                }
            }
	    }
		return texte;
	}
	
	/**
	 * Liefert zu bestimmten Listenindex, Type und Firmwareversion den passenden Tooltip
	 * bzw. null bei negativem Index.
	 */
	public static synchronized String getToolTip(int index, int type, double firmwareVersion){
	    Items items=getArray(type);
		String[] texte=makeToolTipTexte(items, firmwareVersion, null);
		if(texte!=null && index>=0){
			return texte[index];
		}else return null;
	}

	public static synchronized String getToolTip(int index, int type, double firmwareVersion, Lizenz lizenz){
	    Items items=getArray(type);
		String[] texte=makeToolTipTexte(items, firmwareVersion, lizenz);
		if(texte!=null && index>=0){
			return texte[index];
		}else return null;
	}

//-----------------------------------------------------------------------

    /**
     * Filtert die Items nach Firmware und gibt die passenden Paramvalues zur?ck.
     */
    public static Vector<Integer> makeParamArray(Items items, double firmwareVersion){
		int[][] values= items.getValues();
		Vector<Integer> buf=new Vector<Integer>(values.length);
		for(int i=0;i<values.length;i++){
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				if(isNoIgnore(values[i][1])){
					buf.addElement(new Integer(values[i][1]));
				}
			}
		}
		return buf;
	}

    /**
     * Filtert die Items nach Lizenz und Firmware und gibt nur die passenden Paramvalues zur?ck.
     */
    public static Vector<Integer> makeParamArray(Items items, double firmwareVersion, Lizenz doorlizenz){
    	int[][] values= items.getValues();
		Vector<Integer> buf=new Vector<Integer>(values.length);
		Lizenz lizenz;
		for(int i=0;i<values.length;i++){
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(values[i][1])){
						buf.addElement(new Integer(values[i][1]));
					}
				}
			}
		}
		return buf;
    }

	public static Vector<Double> makeFirmwareArray(Items items, double firmwareVersion, Lizenz doorlizenz){
    	int[][] values= items.getValues();
		Vector<Double> buf=new Vector<Double>(values.length);
		Lizenz lizenz;
		for(int i=0;i<values.length;i++){
			if((getDouble(values[i][2])<=firmwareVersion)||(firmwareVersion==0)){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(values[i][1])){
						buf.addElement(getDouble(values[i][2]));
					}
				}
			}
		}
		return buf;
    }

//-----------------------------------------------------------------------

    private static boolean isNoIgnore(int value){
        boolean ret=true;

        if(ignoreList!=null){
           for(int j=0;j<ignoreList.length;j++){
               if(ignoreList[j]==value){
                   ret=false;
                   break;
               }
           }
        }

        return ret;
    }

	public static String[] makeTextArray(Items items, double firmwareVersion){

		Vector<String> buf=new Vector<String>(items.length());

		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
	            if(isNoIgnore(items.getValue(i))){
					buf.addElement(items.getText(i));
				}
			}
		}

		String[] texte=new String[buf.size()];
		for(int i=0;i<buf.size();i++){
			texte[i]=buf.elementAt(i);
		}
		return texte;
	}

    public static String[] makeTextArray(Items items, double firmwareVersion, Lizenz doorlizenz){

		Vector<String>buf=new Vector<String>(items.length());
		Lizenz lizenz;
		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
	                if(isNoIgnore(items.getValue(i))){
						buf.addElement(items.getText(i));
					}
				}
			}
		}


		String[] texte=new String[buf.size()];
		for(int i=0;i<buf.size();i++){
			texte[i]=buf.elementAt(i);
		}
		return texte;
	}

    /**
     * Filtert die Items und ?bernimmt im Items alle Elemente die auf Firmware und
     * Lizenz des Ger?tes passen
     */
    public static void destiliereItems(Items items, double firmwareVersion, Lizenz doorlizenz){

		for(int i=items.length()-1;i>=0;i--){
	    	Item item=items.getItem(i);
	    	if((item.getFromFirmwareDouble(doorlizenz)<=firmwareVersion)||(firmwareVersion==0)){
               Lizenz lizenz=item.getLizenz();
               if(lizenz==null||doorlizenz==null||lizenz.isLizenzOk(doorlizenz)){
	    		   if(isNoIgnore(items.getValue(i))){
	    			   continue;
	    		   }
               }
	    	}
	    	items.removeItem(i);
	    }
	}

	public static Vector<Item> sortItems(Items items, double firmwareVersion, Lizenz doorlizenz){

		Vector<Item> buf=new Vector<Item>(items.length());
		Lizenz lizenz;
		for(int i=0; i<items.length(); i++){
			if(((items.getVersion(i)<=firmwareVersion)||(firmwareVersion==0))){
				lizenz=items.getLizenz(i);
				if(lizenz==null||lizenz.isLizenzOk(doorlizenz)){
                  if(isNoIgnore(items.getValue(i))){
	                  buf.addElement(items.getItem(i));
                  }
				}
			}
		}
		return buf;
	}

	private static double getDouble(int x){
		if (x==19006){
			int it=0;
		}

		return Item.getDouble(x);
	}

	/**
	 * Gibt alle Signale der gegebenen Typen zur?ck, jedes Signal nur einmal.
	 *
	 * Die Eintr?ge des Vectors sind wie folgt aufgebaut:
	 * s[i][0] -> Text-Schl?ssel (f?r ReadIni.getText)
	 * s[i][1] -> Parameterwert
	 */
	 public static Vector<int[]> getAllSignals(int[] types, double firmwareVersion){
		 Vector<int[]> buf=new Vector<int[]>();
		 for(int i=0;i<types.length;i++){
			 Items items=getArray(types[i]);
			 int[][] values=items.getValues();
			 for(int j=0;j<values.length;j++){
				 if((getDouble(values[j][2])<=firmwareVersion)||(firmwareVersion==0)){
					 if(isNoIgnore(values[j][1])){
						 if(!available(values[j][1], buf)){
							 buf.addElement(new int[]{values[j][0],values[j][1]});
						 }
					 }
				 }
			 }
		 }
		 return buf;
	 }

	 private static boolean available(int x, Vector<int[]> v){
		 boolean ret=false;
		 for(Iterator<int[]> i=v.iterator();i.hasNext();){
			 int[] is=i.next();
			 if(is[1]==x){
				 ret=true;
				 break;
			 }
		 }
		 return ret;
	 }
	 
	 public static String[] makeTextArray(int[][] i){
		 String[] ret=new String[i.length];
		 for(int j=0;j<i.length;j++){
			 ret[j]=ReadIni.getText(i[j][0]);
		 }
		 return ret;
	 }

//-----------------------------------------------------------------------
	}
