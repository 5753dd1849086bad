package app.staples.mobile.cfa.util; public class OrderDetailMapper {}
